/*
 * Holds an app-update record whose fields are all strings, each with a getter and a setter.
 * isUpdate reports the success result inherited from BaseMsg and does not compare versions.
 */
package com.hw.sourceworld.common.update;

import com.hw.sourceworld.common.base.entity.BaseMsg;

public class AppUpdateInfo extends BaseMsg{

    private String id;
    private String frid;
    private String linkid;
    private String update_code;
    private String update_log;
    /**
     * Kept as a String, so any numeric comparison needs parsing first; as text, "10" sorts before
     * "9".
     */
    private String version_code;
    private String version_name;
    private String down_url;
    private String md5_sign;
    private String submit_time;

    /**
     * Delegates to isSuccess from BaseMsg, so the answer follows the response status; none of the
     * fields below are read.
     */
    public boolean isUpdate() {
        return isSuccess();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getFrid() {
        return frid;
    }

    public void setFrid(String frid) {
        this.frid = frid;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public void setUpdate_code(String update_code) {
        this.update_code = update_code;
    }

    public String getUpdate_code() {
        return update_code;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setMd5_sign(String md5_sign) {
        this.md5_sign = md5_sign;
    }

    public String getMd5_sign() {
        return md5_sign;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public String getSubmit_time() {
        return submit_time;
    }
}
