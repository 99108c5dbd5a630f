/*
 * Holds two drive ids that Gson reads from JSON and picks one: the resource id wins when it is
 * non-empty, otherwise the default id is used, and an empty string comes back when both are
 * missing. parse never returns null, and save writes the current JSON form to the drive config
 * file named by Settings.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DriveConfig {

    @SerializedName("default_drive_id")
    private String defaultDriveId;
    @SerializedName("resource_drive_id")
    private String resourceDriveId;

    private String getDefaultDriveId() {
        return TextUtils.isEmpty(defaultDriveId) ? "" : defaultDriveId;
    }

    private String getResourceDriveId() {
        return TextUtils.isEmpty(resourceDriveId) ? "" : resourceDriveId;
    }

    public String getDriveId() {
        // For example, a resource id of "" and a default id of "d1" yields "d1".
        return getResourceDriveId().isEmpty() ? getDefaultDriveId() : getResourceDriveId();
    }

    public static DriveConfig parse(String json) {
        DriveConfig config = new Gson().fromJson(json, DriveConfig.class);
        // Gson returns null for empty input, so an empty config is used in its place.
        return config == null ? new DriveConfig() : config;
    }

    public DriveConfig save() {
        Storage.write(Settings.get().driveConfigFile(), toString());
        return this;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
