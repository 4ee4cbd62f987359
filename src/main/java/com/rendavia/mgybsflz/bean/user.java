package com.rendavia.mgybsflz.bean;

/**
 * An entry of CJKTVideo.ranklist; no field of it is read yet.
 */
public class user {
}
