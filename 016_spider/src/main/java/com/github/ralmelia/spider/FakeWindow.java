/*
 * Serves a fixed catalog of video collections, embedded as a JSON string, to a spider host. init
 * parses that string once into the shared videos array and the videosByAid index. homeContent
 * lists each collection, detailContent expands one collection into its episodes, and playerContent
 * turns one episode into a direct stream URL by requesting a remote playurl endpoint. init must
 * run first, because the other three methods read the state it fills; without it they fail inside
 * their try blocks and return null. Episode ids travel from detailContent to playerContent in the
 * form "aid+cid".
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.spider.merge.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends SafeSpider, so init first calls super.init, and every content method calls the inherited
 * checkSafe before it does any work.
 */
public class FakeWindow extends SafeSpider{


    /**
     * Catalog data. It is a JSON array of collections, each with a numeric aid, a bvid, a title, a
     * cover pic and a pages array of {cid, part} episodes. Only aid, title, pic, cid and part are
     * read.
     */
    private static String videoJson = "[{\"bvid\":\"BV1QV41177re\",\"aid\":417944938,\"title\":\"\ud835\udd71\ud835\udd86\ud835\udd90\ud835\udd8a \ud835\udd82\ud835\udd8e\ud835\udd93\ud835\udd89\ud835\udd94\ud835\udd9c\ud835\udd98 \ud83e\uddd9 \u54c8\u5229\u6ce2\u7279\",\"pic\":\"http://i1.hdslb.com/bfs/archive/42248347c045f6d356115be8718c691137018dfe.jpg\",\"pages\":[{\"cid\":334124010,\"part\":\"\u970d\u683c\u6c83\u8328\u6708\u591c-Hogwarts Night\"},{\"cid\":334757264,\"part\":\"\u5bf9\u89d2\u5df7-Diagon Alley\"},{\"cid\":334803997,\"part\":\"\u970d\u683c\u83ab\u5fb7\u51ac\u65e5-Hogsmeade\"},{\"cid\":334901232,\"part\":\"\u970d\u683c\u6c83\u8328\u56fe\u4e66\u9986-Hogwarts Library\"},{\"cid\":334901378,\"part\":\"\u9b54\u5492\u8bfe\u6559\u5ba4-Charms Classroom\"},{\"cid\":405170021,\"part\":\"\u970d\u683c\u6c83\u8328\u7a97\u524d\u5b66\u4e60-Study Ambience\"},{\"cid\":334903009,\"part\":\"\u86c7\u9662\u5bbf\u820d-Slytherin Dormitory\"},{\"cid\":405169017,\"part\":\"\u683c\u5170\u82ac\u591a\u516c\u5171\u4f11\u606f\u5ba4-Gryffindor Common Room\"}]},{\"bvid\":\"BV1eB4y1c7BP\",\"aid\":587847225,\"pic\":\"http://i1.hdslb.com/bfs/archive/7b51b4ec9d264c72fbcbd6177ba5c1349926204a.jpg\",\"title\":\"\ud83c\udf19 \u5047\u7a97\u6237\u5408\u96c6 | No Copyright Claim\",\"pages\":[{\"cid\":329649036,\"part\":\"\u8fea\u62dc\u54c8\u5229\u6cd5\u5854-Burj Khalifa Dubai  UAE\"},{\"cid\":396742804,\"part\":\"\u4eba\u5728\u7ebd\u7ea6- You're in New York City\"},{\"cid\":329669410,\"part\":\"\u57c3\u83f2\u5c14-Eiffel Tower\"},{\"cid\":436798492,\"part\":\"\u5df4\u9ece\u94c1\u5854-Eiffel\"},{\"cid\":487600374,\"part\":\"\u591a\u4f26\u591a-Toronto Downtown\"},{\"cid\":396757450,\"part\":\"\u591a\u4f26\u591a-Toronto\"},{\"cid\":339064660,\"part\":\"\u57ce\u5e02\u591c\u666f-City View\"},{\"cid\":329663603,\"part\":\"\u9ec4\u660f\u7ebd\u7ea6\u57ce-NYC\"},{\"cid\":329669648,\"part\":\"\u8d29\u5356\u65e5\u843d- Beach Sunset\"},{\"cid\":329670018,\"part\":\"\u98de\u884c\u65e5\u8bb0-Airplane\"},{\"cid\":329908279,\"part\":\"\u843d\u96ea-Snowfall\"},{\"cid\":329670361,\"part\":\"\u6781\u5149\u4e4b\u591c-Aurora Night\"},{\"cid\":329670819,\"part\":\"\u661f\u591c- Night with stars\"},{\"cid\":329887233,\"part\":\"\u6d41\u661f\u96e8-Meteor Shower\"},{\"cid\":329892254,\"part\":\"\u4f26\u6566\u5854\u6865-Tower Bridge\"},{\"cid\":329914097,\"part\":\"\u6469\u5929\u5927\u697c-Skyscraper Room\"},{\"cid\":436801818,\"part\":\"\u706f\u706b-City Lights\"}]},{\"bvid\":\"BV1qf4y1a7de\",\"aid\":290509038,\"title\":\"\ud83c\udf3f \u52a8\u753b\u5047\u7a97\u6237\u5408\u96c6 | Hmmm \",\"pic\":\"http://i2.hdslb.com/bfs/archive/d0555299a378f4dbdd8a454ba1eac52bd8374ff1.jpg\",\"pages\":[{\"cid\":339048419,\"part\":\"\u6d77\u4e0a\u5217\u8f66-Train on Ocean\"},{\"cid\":339062558,\"part\":\"\u5e02\u533a\u6c1b\u56f4- Downtown vibes\"},{\"cid\":339087322,\"part\":\"\u4e1c\u4eac\u591c\u666f-Lofi City sounds\"},{\"cid\":436808314,\"part\":\"\u96e8\u4e2d\u57ce\u5e02-Rain City\"},{\"cid\":436796933,\"part\":\"\u4e0b\u96e8\u7684\u591c\u665a-Nighty night\"},{\"cid\":436835939,\"part\":\"\u52a8\u6f2b\u6df7\u526a-Multiple Clips window\"}]},{\"bvid\":\"BV1mf4y1W7DB\",\"aid\":289997284,\"pic\":\"http://i1.hdslb.com/bfs/archive/5402c95dfcd808fb11d491a1888041b1ecb51abd.jpg\",\"title\":\"\ud83c\udf3c \u5047\u7a97\u6237\u5408\u96c6\uff5c\u72ec\u5904\u65f6\u5149\",\"pages\":[{\"cid\":399323430,\"part\":\"\u4e1b\u6797\u66b4\u96e8- Jungle Rain Storm\"},{\"cid\":399329789,\"part\":\"\u70ed\u5e26\u96e8\u6797-Tropical Storm\"},{\"cid\":318710667,\"part\":\"\u6625\u96e8\u6572\u7a97-Rain on window\"},{\"cid\":399340989,\"part\":\"\u96ea\u6797-Snowing Forest\"},{\"cid\":401676976,\"part\":\"\u677e\u6797\u98d8\u96ea-Snowing Outside Window\"},{\"cid\":318734292,\"part\":\"\u51b0\u96ea\u7011-Snowy Waterfall\"},{\"cid\":399352128,\"part\":\"\u6781\u5149\u5c71\u8109-Mountains & Aurora Borealis\"},{\"cid\":318789273,\"part\":\"\u6d1b\u6749\u77f6\u8857\u666f-LOS ANGELES City View\"},{\"cid\":318716868,\"part\":\"\u6708\u5149- Moonlight Beach\"},{\"cid\":319952929,\"part\":\"\u6708\u591c-Moonlit Night\"},{\"cid\":319731013,\"part\":\"\u661f\u591c-Starry Night\"},{\"cid\":318741472,\"part\":\"\u70df\u82b1- New Year\u2018s Fireworks\"},{\"cid\":318968522,\"part\":\"\u4e9a\u7279\u5170\u8482\u65af\u6c34\u5e95\u5957\u623f-Atlantis Aquarium\"},{\"cid\":319610873,\"part\":\"\u6c34\u6bcd-Jellyfish\"},{\"cid\":319450122,\"part\":\"\u5df4\u9ece-Night View\"},{\"cid\":319938278,\"part\":\"\u585e\u7eb3\u6cb3\u7554-La Seine\"},{\"cid\":396744682,\"part\":\"\u57c3\u83f2\u5c14\u94c1\u5854-Eiffel Tower\"},{\"cid\":397605216,\"part\":\"\u96e8\u4e2d\u5df4\u9ece- Rainy Paris\"},{\"cid\":319708030,\"part\":\"\u8fea\u62dc\u7a7a\u4e2d\u5957\u623f-DXB\"},{\"cid\":319659424,\"part\":\"\u57ce\u5e02\u591c\u666f-City night view\"},{\"cid\":319841412,\"part\":\"\u57ce\u5e02\u96e8\u591c-City Rainy Night\"},{\"cid\":319580086,\"part\":\"\u96f7\u96e8- Thunderstorm\"},{\"cid\":319935801,\"part\":\"\u7ebd\u7ea6-New York City\"},{\"cid\":319473527,\"part\":\"\u5a01\u5c3c\u65af-Romantic Venice\"},{\"cid\":319638014,\"part\":\"\u54c8\u5c14\u65bd\u5854\u7279\u6e56-Hallstatt Lake\"},{\"cid\":319946753,\"part\":\"\u5929\u5802\u5c9b\u9ece\u660e- Dawn in Paradise\"},{\"cid\":319931648,\"part\":\"\u6d77\u4e0a\u70cf\u5c45-Seaside Torii Gate\"},{\"cid\":437175275,\"part\":\"\u6d77\u6d0b\u4e4b\u7a97-Sea window\"},{\"cid\":436899997,\"part\":\"\u5c71\u5730\u7a97\u666f-Mountain window\"},{\"cid\":319920524,\"part\":\"\u7985\u56ed- Zen Garden\"},{\"cid\":319927263,\"part\":\"\u5bcc\u58eb\u5c71-Fujiyama\"},{\"cid\":339107025,\"part\":\"\u65e5\u672c\u5bcc\u58eb\u5c71-Fuji\"},{\"cid\":319949234,\"part\":\"\u6cf0\u56fd\u5b9d\u5854-Thai Pagodas\"},{\"cid\":319494761,\"part\":\"\u677e\u6797-Pine Forest\"},{\"cid\":319736145,\"part\":\"\u98de\u8fc7\u4e91\u7aef-Flying above Clouds\"},{\"cid\":396760868,\"part\":\"\u79c1\u4eba\u98de\u673a-Your Private Jet\"},{\"cid\":329682195,\"part\":\"\u98de\u5c4b\u73af\u6e38-Flying Above Clouds\"},{\"cid\":329681328,\"part\":\"\u592a\u7a7a\u6d41\u6d6a-Calming Space\"},{\"cid\":345229727,\"part\":\"\u8f66\u53a2\u9759\u6b62\u89c6\u89d2- On the Train\"},{\"cid\":329679385,\"part\":\"\u515c\u552e\u9ec4\u660f-Tropical beach sundown\"},{\"cid\":329681540,\"part\":\"\u6d77\u6ee9\u65e5\u843d-Beach sunset\"},{\"cid\":329682628,\"part\":\"\u7eef\u7ea2\u65e5\u843d- Red Sunset\"},{\"cid\":329888617,\"part\":\"\u65e0\u4eba\u7684\u6d77\u8fb9-By the Beach\"},{\"cid\":329899511,\"part\":\"\u94f6\u6cb3\u7011\u5e03-Waterfall\"},{\"cid\":329920641,\"part\":\"\u5927\u6d77-Sea\"},{\"cid\":329922873,\"part\":\"\u6cb3\u6d41-River\"},{\"cid\":329917904,\"part\":\"\u6c60\u5858-Pond\"}]},{\"bvid\":\"BV1DU4y1K7Uk\",\"aid\":676878376,\"pic\":\"http://i0.hdslb.com/bfs/archive/d0bb64f3592469310b625e2ab3ba5e5263a8bc08.jpg\",\"title\":\"\u56fd\u98ce\u5047\u7a97\u6237\u5408\u96c6\",\"pages\":[{\"cid\":449895830,\"part\":\"\u590f\u65e5\u8377\u5858\"},{\"cid\":449912351,\"part\":\"\u96e8\u843d\u5c4b\u6a90\"},{\"cid\":449918765,\"part\":\"\u98ce\u8fc7\u6797\u68a2\"},{\"cid\":449922808,\"part\":\"\u96fe\u6df1\u5c71\u66ae\"},{\"cid\":449926296,\"part\":\"\u4e91\u96fe\u77e5\u79cb\"}]},{\"bvid\":\"BV1ub4y1S7Yy\",\"aid\":632453780,\"pic\":\"http://i0.hdslb.com/bfs/archive/27c16d7d492cde9d8362da67f9cd56905d4bb7f4.jpg\",\"title\":\"\u4e00\u95f4\u56db\u5b63\u6c1b\u56f4\u81ea\u4e60\u5ba4\ud83d\udcd6\",\"pages\":[{\"cid\":393892921,\"part\":\"\u590f\u5b63\u6c1b\u56f4\u81ea\u4e60\u5ba4\ud83d\udcd6\"},{\"cid\":393899600,\"part\":\"\u6625\u5b63\u6c1b\u56f4\u81ea\u4e60\u5ba4\ud83d\udcd6\",\"first_frame\":\"http://i0.hdslb.com/bfs/storyff/n210821a235vbif79l5lmf1kp9r4jmeb_firsti.jpg\"},{\"cid\":393901254,\"part\":\"\u79cb\u5b63\u6c1b\u56f4\u81ea\u4e60\u5ba4\ud83d\udcd6\"},{\"cid\":393907468,\"part\":\"\u51ac\u5b63\u6c1b\u56f4\u81ea\u4e60\u5ba4\ud83d\udcd6\"}]},{\"bvid\":\"BV1Fv411p7YD\",\"aid\":249024730,\"pic\":\"http://i1.hdslb.com/bfs/archive/3bb16fb7b23b8b08d82b20900f3a958945ea8cc7.jpg\",\"title\":\"[\u548c\u98ce\u5047\u7a97]\u65e5\u672c\u5bcc\u58eb\u5c71\u98ce\u666f\",\"pages\":[{\"cid\":364997533,\"part\":\"\u65e5\u672c\u5bcc\u58eb\u5c71\u98ce\u666f\"}]},{\"bvid\":\"BV1UL411p7N2\",\"aid\":461466512,\"pic\":\"http://i2.hdslb.com/bfs/archive/eeac8e6ed00fb75678c4143164e635f2155cb92e.jpg\",\"title\":\"[\u53e4\u98ce\u5047\u7a97]\u5c71\u95f4\u5c0f\u96e8\u666f\u8272\",\"pages\":[{\"cid\":363681007,\"part\":\"\u5c71\u95f4\u5c0f\u96e8\u666f\u8272\"}]}]";

    /**
     * Parsed form of videoJson, set in init. It stays null if init never ran or parsing failed,
     * which makes homeContent return null.
     */
    private JSONArray videos = null;

    /**
     * Index from the decimal string form of aid to its collection object, filled in init. The
     * String key matches the id the host passes back, for example 417944938 is stored under
     * "417944938".
     */
    private Map<String,JSONObject> videosByAid = new HashMap<>();


    @Override
    public String detailContent(List<String> v) {
        // Any failure (unknown id, empty list, missing field) is caught below and the method
        // returns null rather than throwing.
        try {
            checkSafe();
            JSONObject json = new JSONObject();

            // Only the first id is used, and an empty list throws here. The id is the vod_id that
            // homeContent emitted, converted back to a string.
            String aid = v.get(0);
            // Yields null for an aid that is not in the catalog, so the getString call two lines
            // down throws and the method returns null.
            JSONObject v1 = videosByAid.get(aid);

            JSONObject out = new JSONObject();
            out.put("vod_id",aid);
            out.put("vod_name",v1.getString("title"));
            out.put("vod_pic",v1.getString("pic"));
            out.put("vod_play_from","B站");

            List<String> urls = new ArrayList<>();

            JSONArray pages = v1.getJSONArray("pages");
            for (int i = 0; i < pages.length(); i++) {
                JSONObject p = pages.getJSONObject(i);
                // Each episode becomes "part$aid+cid", for example "name$417944938+334124010". The
                // host later hands the text after '$' to playerContent as its id.
                urls.add(p.getString("part")+"$"+aid+"+"+p.getLong("cid"));
            }

            // Episodes are joined with '#', giving the single-source playlist format paired with
            // the one vod_play_from value above.
            out.put("vod_play_url", TextUtils.join("#",urls));

            // The detail response wraps the single collection in a one-element list.
            JSONArray infos = new JSONArray();
            infos.put(out);
            json.put("list",infos);
            return json.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            checkSafe();

            JSONObject json = new JSONObject();
            // Always an empty category array, because the catalog has no categories.
            json.put("class", new JSONArray());

            JSONArray infos = new JSONArray();

            // Walks the collections in their JSON order and emits only the id, name and cover. The
            // episodes are left for detailContent.
            for (int i = 0; i < videos.length(); i++) {
                JSONObject v = videos.getJSONObject(i);
                JSONObject s = new JSONObject();
                // Stored as a number here. detailContent receives it back as a string, which is
                // why videosByAid uses string keys.
                s.put("vod_id", v.getLong("aid"));
                s.put("vod_name", v.getString("title"));
                s.put("vod_pic", v.getString("pic"));
                infos.put(s);
            }


            json.put("list", infos);
            return json.toString();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            // Parses the whole embedded string on each init call. A parse error leaves videos
            // null, and an error partway through the loop leaves the map partly filled.
            videos = new JSONArray(videoJson);
            for(int i=0;i<videos.length();i++){
                JSONObject v = videos.getJSONObject(i);
                // Appending "" turns the long aid into its decimal string, so lookups with the
                // host's string ids match. If two collections shared an aid, the later one would
                // replace the earlier.
                videosByAid.put(v.getLong("aid")+"",v);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            checkSafe();
            // id is "aid+cid"
            String[] ids = id.split("\\+");

            String aid = ids[0];
            String cid = ids[1];

            // Builds the request from the episode's aid and cid. The qn parameter is passed
            // through unchanged.
            String playUrl = "https://api.bilibili.com/x/player/playurl?avid="+aid+"&cid="+cid+"&qn=112";
            // Blocking HTTP fetch of the JSON response. Passing null as the second argument sends
            // no extra request data from here.
            JSONObject json = new JSONObject(HttpHelper.getString(playUrl,null));

            JSONObject out = new JSONObject();
            // A parse value of "0" together with a filled url hands the host a direct link instead
            // of a page to parse.
            out.put("parse","0");
            out.put("playUrl","");
            // Uses only the first entry of data.durl. A response without data, or with an empty
            // durl, throws and yields null.
            out.put("url",json.getJSONObject("data").getJSONArray("durl").getJSONObject(0).getString("url"));

            // Headers the host should send when fetching the stream: a Referer for the video site
            // and a desktop browser User-Agent, encoded as a JSON string.
            out.put("header","{\"Referer\":\"https://www.bilibili.com\",\"User-Agent\":\"Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.4896.127 Safari/537.36\"}");
            return out.toString();
        }catch (Exception e){
            // Network, parse and index errors all end here, so callers must treat null as "no
            // playable URL".
            e.printStackTrace();
        }
        return null;
    }
}
