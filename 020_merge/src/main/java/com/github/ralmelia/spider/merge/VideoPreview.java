/*
 * Parses a video preview JSON response with Gson into nested play-info and transcoding task
 * objects, filling fields by their SerializedName keys. The getters replace missing values with
 * empty defaults, so callers can read URLs and iterate task lists without null checks. A subtitle
 * task can then be turned into a Subtitle in vtt format.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class VideoPreview {

    @SerializedName("video_preview_play_info")
    private TranscodingTasks playInfo;

    @SerializedName("file_id")
    private String fileId;

    @SerializedName("drive_id")
    private String driveId;

    public static VideoPreview fromJson2(String json) {
        return new Gson().fromJson(json, VideoPreview.class);
    }

    public TranscodingTasks getPlayInfo() {
        // When the key was absent, a new empty TranscodingTasks is made on each call, and its
        // lists then read as empty.
        return playInfo == null ? new TranscodingTasks() : playInfo;
    }

    public static class TranscodingTasks {
        @SerializedName("live_transcoding_task_list")
        private List<TranscodeTask> tasks;

        @SerializedName("live_transcoding_subtitle_task_list")
        private List<TranscodeTask> subtitleTasks;

        public List<TranscodeTask> getSubtitleTasks() {
            // The empty default is immutable, so callers must not add to the returned list.
            return subtitleTasks == null ? Collections.emptyList() : subtitleTasks;
        }

        public List<TranscodeTask> getTasks() {
            return tasks == null ? Collections.emptyList() : tasks;
        }
    }

    public static class TranscodeTask {
        @SerializedName("template_id")
        private String templateId;

        @SerializedName("url")
        private String url;

        @SerializedName("status")
        private String status;

        // for subtitle
        @SerializedName("language")
        private String language;

        public String getLanguage() {
            // Null and empty both map to "", so callers see one form for absent text.
            return TextUtils.isEmpty(language) ? "" : language;
        }

        public String getUrl() {
            return TextUtils.isEmpty(url) ? "" : url;
        }

        public String getTemplateId() {
            return TextUtils.isEmpty(templateId) ? "" : templateId;
        }

        /**
         * The language is passed to both name and lang, and the last call always receives "vtt".
         */
        public Subtitle toSubtitle() {
            return Subtitle.create().url(getUrl()).name(getLanguage()).lang(getLanguage()).format("vtt");
        }
    }
}
