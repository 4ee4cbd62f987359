/*
 * Groups the data classes sent as events; CourseNotifyEvent carries subject ids, module ids and a
 * package flag.
 */
package com.rendavia.mgybsflz.utils.eventBus;

import java.util.List;

/**
 * 通过 EventBus 广播的事件数据类型
 */
public class Events {

    /**
     * 课程购买成功：购买涉及的科目、模块，以及是否含套餐
     */
    public static class CourseNotifyEvent {
        private List<Integer> subjectIds;
        private List<Integer> moduleIds;
        private boolean hasPackage;

        public CourseNotifyEvent(List<Integer> subjectIds, List<Integer> moduleIds, boolean hasPackage) {
            // The lists are kept as passed, not copied, so later changes by the sender show
            // through.
            this.subjectIds = subjectIds;
            this.moduleIds = moduleIds;
            this.hasPackage = hasPackage;
        }
    }
}
