/*
 * A holder for one promoted-app entry. SqliteHelper.addPromotedAppsData writes each of its fields
 * into the promotedapps table.
 */
package com.Garbemex.database;

/** One of the publisher's other apps, as the promoted-apps list gives it. */
public class PromotedApps {
    /**
     * id is that table's primary key, so two entries with the same id replace one another when
     * stored.
     */
    private int id, app_priority;
    /**
     * pacakge_name is stored as App_Package_Name and image_path as App_Image; the other fields go
     * to the columns of matching name.
     */
    private String app_name, pacakge_name, image_path, app_type, more_apps_link;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPacakge_name() {
        return pacakge_name;
    }

    public void setPacakge_name(String pacakge_name) {
        this.pacakge_name = pacakge_name;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public int getApp_priority() {
        return app_priority;
    }

    public void setApp_priority(int app_priority) {
        this.app_priority = app_priority;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getMore_apps_link() {
        return more_apps_link;
    }

    public void setMore_apps_link(String more_apps_link) {
        this.more_apps_link = more_apps_link;
    }
}
