/*
 * Holds the day's plans in a single process-wide instance: getInstance builds it on the first call
 * and returns that same object afterwards. getList hands out the live list itself, so callers add
 * and read plans directly on it. Each plan is an InnerBean of plain string fields plus a status.
 */
package com.elvilin.sun.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日计划数据，只保存在内存中；导出的表格是唯一的记录
 */
public class DataService {
    /**
     * Stays null until the first getInstance call and then keeps that one instance for the life of
     * the process.
     */
    private static DataService instance;
    /**
     * Returned as is by getList, not copied, so a plan added through any caller is seen by every
     * other holder of the instance.
     */
    private final List<InnerBean> list = new ArrayList<>();

    public static DataService getInstance() {
        if (instance == null) {
            instance = new DataService();
        }
        return instance;
    }

    /**
     * The day's plans in the order they were added; never null.
     */
    public List<InnerBean> getList() {
        return list;
    }

    /**
     * 计划状态；新计划的状态为空，即未完成
     */
    public enum ScheduleStatus {
        ACCOMPLISH
    }

    /**
     * 一条计划，时间均为字符串形式
     */
    public static class InnerBean {
        private String schedule;
        private String timer;
        private String startTime;
        private String stopTime;
        private String remark;
        private String duration;
        /**
         * Null on a new bean; ACCOMPLISH is the enum's only constant, so a plan is either unset or
         * accomplished.
         */
        private ScheduleStatus status;

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getTimer() {
            return timer;
        }

        public void setTimer(String timer) {
            this.timer = timer;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public ScheduleStatus getStatus() {
            return status;
        }

        public void setStatus(ScheduleStatus status) {
            this.status = status;
        }
    }
}
