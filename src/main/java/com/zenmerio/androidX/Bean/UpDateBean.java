/*
 * Holds the reply to an update check: a code, a success flag, two untyped Object fields and a
 * nested DataBean with the update details. DataBean carries an id string, the update texts, a
 * force-update value, a frequency, a version, an app type and a creation time, each behind a plain
 * getter and setter.
 */
package com.zenmerio.androidX.Bean;

public class UpDateBean {

    private int code;
    private boolean success;
    /**
     * jpush and errormsg are typed Object, so callers must check the runtime type before casting.
     */
    private Object jpush;
    private Object errormsg;
    /**
     * data stays null until it is set, so check getData() for null before reading its fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getJpush() {
        return jpush;
    }

    public void setJpush(Object jpush) {
        this.jpush = jpush;
    }

    public Object getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(Object errormsg) {
        this.errormsg = errormsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing UpDateBean.
     */
    public static class DataBean {

        /**
         * $id is a legal Java identifier; its accessors are get$id and set$id.
         */
        private String $id;
        private int Id;
        private String UpdateContent;
        private String RecentUpdateContent;
        /**
         * IsForceUpdate is an int, not a boolean; this class does not define which values mean a
         * forced update.
         */
        private int IsForceUpdate;
        private int Frequency;
        /**
         * Version is text, so comparing versions needs parsing: plain string order puts 1.10
         * before 1.9.
         */
        private String Version;
        private int AppType;
        /**
         * CreateTime is kept as a string; no date format is fixed or checked here.
         */
        private String CreateTime;

        public String get$id() {
            return $id;
        }

        public void set$id(String $id) {
            this.$id = $id;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getUpdateContent() {
            return UpdateContent;
        }

        public void setUpdateContent(String updateContent) {
            UpdateContent = updateContent;
        }

        public String getRecentUpdateContent() {
            return RecentUpdateContent;
        }

        public void setRecentUpdateContent(String recentUpdateContent) {
            RecentUpdateContent = recentUpdateContent;
        }

        public int getIsForceUpdate() {
            return IsForceUpdate;
        }

        public void setIsForceUpdate(int isForceUpdate) {
            IsForceUpdate = isForceUpdate;
        }

        public int getFrequency() {
            return Frequency;
        }

        public void setFrequency(int frequency) {
            Frequency = frequency;
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String version) {
            Version = version;
        }

        public int getAppType() {
            return AppType;
        }

        public void setAppType(int appType) {
            AppType = appType;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}
