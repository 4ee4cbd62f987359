package com.rendavia.mgybsflz.bean;

/**
 * 任务奖励。APIService.getTaskAward asks the same "task/get" as getTaskMessage, so the reply has
 * the fields of SingleTaskMessage.
 */
public class TaskAwardBean extends SingleTaskMessage {
}
