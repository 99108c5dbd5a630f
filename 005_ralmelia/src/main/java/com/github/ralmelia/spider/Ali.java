/*
 * Spider that routes every call through the shared AliSession singleton. init chooses a token and
 * hands it to the session. detailContent pulls the share id and optional folder id out of a share
 * link and formats that folder's file list, and playerContent splits a '+'-joined id into play URL
 * requests. The static proxy dispatches on the "type" parameter. Because all calls use the same
 * session, init has to run before the content methods so the session holds a token.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Ali.api.AliSession;
import com.github.ralmelia.spider.merge.Ali.bean.AliCategoryResult;
import com.github.ralmelia.spider.merge.Ali.util.AliTokens;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Ali extends Spider {

    /**
     * Group 1 is the share id; group 3 is the folder id and is null when the link has no folder
     * segment.
     */
    public static final Pattern sharePattern = Pattern.compile("www.aliyundrive.com/s/([^/]+)(/folder/([^/]+))?");

    private String token = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void init(Context context, String extend) {

        //token依次取自getToken、缓存和extend
        Method method_init = null;
        // Class.getMethod also finds inherited public methods, so the public getToken declared
        // here is found on the first class checked.
        for (Class<?> o = this.getClass(); o != Object.class; o = o.getSuperclass()) {
            try {
                method_init = o.getMethod("getToken");
                break;
            } catch (Exception e) {
            }
        }
        String selfToken = method_init != null ? this.getToken() : "";

        // Token precedence: this object's own token, then the decoded cached session token, then
        // extend.
        if (TextUtils.isEmpty(selfToken)) {
            selfToken = AliTokens.decode(AliSession.instance().cachedToken());
        }

        String _refreshToken = !TextUtils.isEmpty(selfToken) ? selfToken : extend;
        AliSession.instance().setToken(_refreshToken);

        // The session is refreshed only when all three sources were empty, and the token it then
        // holds is copied back into this object.
        if (method_init != null && TextUtils.isEmpty(_refreshToken)) {
            //没有token，刷新后取token
            AliSession.instance().refresh();
            this.setToken(AliSession.instance().currentToken());
        }

    }

    /**
     * A missing "type" throws inside the try and, like an unknown type, gives null.
     */
    public static Object[] proxy(Map<String, String> params) {
        try {
            String type = params.get("type");
            if (type.equals("sub")) return AliSession.instance().subtitles(params);
            if (type.equals("token")) return AliSession.instance().token();
        } catch (Exception ignored) {

        }
        return null;
    }

    @Override
    public String detailContent(List<String> ids) {

        String shareUrl = ids.get(0).trim();
        Matcher matcher = sharePattern.matcher(shareUrl);
        // Input with no share link gives an empty string, and the session is left untouched.
        if (!matcher.find()) return "";
        String shareId = matcher.group(1);
        String shareFile = matcher.group(3) != null ? matcher.group(3) : "";

        AliSession.instance().setShareId(shareId);
        return AliCategoryResult.format(AliSession.instance().fileList(shareUrl, shareFile));
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String[] parse = id.split("\\+");
        // An empty flag asks for play URLs in general; any other flag is passed through to the
        // flag-specific request.
        return flag.equals("") ? AliSession.instance().playUrls(parse) : AliSession.instance().playUrlsFor(parse, flag);
    }
}
