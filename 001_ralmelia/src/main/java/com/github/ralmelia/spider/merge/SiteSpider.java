/*
 * Scrapes one video website and returns JSON strings for the five content callbacks inherited from
 * Dora: home categories with featured videos, a paged category listing, search results, a detail
 * record and a player address. Each callback builds a URL, fetches it with HttpClient.fetch and
 * headers from buildHeaders, parses the HTML, selects elements by selector and pulls fields out
 * with the shared compiled patterns. Listing entries carry an id taken from the first group of
 * linkPattern, and detailContent builds its page URL around the first id it is given. The patterns
 * and baseUrl are only read after construction, so calls share no mutable state and need no
 * particular order. Any exception is logged through SpiderDebug.log and turned into an empty
 * string, except that homeContent can still return its categories when its second stage fails.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Dora;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SiteSpider extends Dora {
    /**
     * Both the home page URL and the prefix joined directly to relative image and link attributes
     * in homeContent, categoryContent and searchContent.
     */
    private static final String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Run against an attribute of each allowed navigation item; its first group, trimmed, becomes
     * the category value, and items it does not match are dropped.
     */
    private Pattern titlePattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Its first capture group is the video id in every listing method; a card whose link does not
     * match is left out of the result rather than added with an empty id.
     */
    private Pattern linkPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Needs at least three capture groups, because detailContent reads groups 1, 2 and 3 to build
     * each play id.
     */
    private Pattern itemPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Only group 2 is read, by categoryContent, and a match must have that group or the call
     * fails.
     */
    private Pattern pagePattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    @Override
    public final String homeContent(boolean filter){
        HtmlElement doc;
        JSONObject object;
        try{
            // A failed fetch or parse here ends the call with an empty string, because without the
            // page there are no categories to return.
            doc=StringDecoder.parse(HttpClient.fetch(baseUrl,buildHeaders(baseUrl)));

            JSONArray classes=new JSONArray();
            Elements navItems=doc.select(StringDecoder.decode(new byte[]{0,-71,-70,83,11,55,13,23,17,-68,-20,17,12,118,26}, new byte[]{100,-48,-52,125,101,86,123,55}));
            // Navigation items are visited in page order, so categories appear in the order the
            // site lists them.
            for(HtmlElement item:navItems){
                String itemText=item.text();
                // The chain below is an allow-list of exact labels: every branch sets the same
                // flag, so order among them does not matter. Matching uses equals, so case and
                // surrounding whitespace must match exactly.
                boolean isValidPath=false;

                if(itemText.equals(StringDecoder.decode(new byte[]{46,-52,-97,-101,51,-46}, new byte[]{-55,66,27,126,-118,105,101,22}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-81,39,-62,-61,48,31}, new byte[]{73,-118,100,39,-114,-65,-3,-66}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-114,-14,-1,127,8,-118}, new byte[]{103,113,66,-102,-80,8,-25,-66}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{84,61,44,116,67,-45}, new byte[]{-68,-107,-84,-110,-64,86,126,105}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-50,111,83,-35,3,78}, new byte[]{41,-56,-62,56,-70,-11,7,123}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{28,-70,-49,86,-41,76}, new byte[]{-6,52,103,-79,71,-54,-30,-16}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-21,-128,77,123,-2,-97}, new byte[]{13,1,-35,-99,126,9,62,31}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-36,10,-17,48,-79,39}, new byte[]{58,-119,101,-42,51,-67,-45,-2}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-60,-28,-55,118,-89,84}, new byte[]{33,106,79,-109,40,-26,29,-39}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-15,-52,-60,79,-34,-39}, new byte[]{20,74,95,-85,100,82,118,-22}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{53,34,-53,55,-63,-77}, new byte[]{-46,-97,90,-47,121,11,121,-71}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-87,-17,-125,-35,-86,-118}, new byte[]{76,65,27,56,63,12,122,-21}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-68,-7,73,-109,-26,-106}, new byte[]{84,86,-51,119,95,48,43,-93}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-53,29,31,-41,9,108}, new byte[]{44,-122,-89,50,-86,-36,106,-45}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{17,83,23,88,71,-85}, new byte[]{-9,-59,-112,-67,-22,13,-90,-41}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{89,2,-60,-16,54,7}, new byte[]{-68,-122,123,23,-99,-94,-22,83}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-128,77,47,59,-60,68}, new byte[]{103,-28,-112,-45,114,-50,-80,-20}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{115,52,105,26,50,97}, new byte[]{-106,-100,-40,-2,-117,-15,-81,-38}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-111,52,48,-122,69,85}, new byte[]{118,-104,-95,110,-22,-56,55,-48}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-59,49,-73,-22,-117,10}, new byte[]{35,-71,56,12,16,-72,107,0}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-67,-54,-4,-35,25,-98}, new byte[]{88,79,74,56,-73,29,-49,51}))){
                    isValidPath=true;
                }else if(itemText.equals(StringDecoder.decode(new byte[]{-100,-77,-44,-121,-35,83,55,106,-55,-49,-9,-7}, new byte[]{123,42,106,98,115,-27,-33,-60}))){
                    isValidPath=true;
                }
                // An allowed label alone is not enough: the item is kept only if titlePattern also
                // finds a match in its attribute.
                if(isValidPath){
                    Pattern tp=titlePattern;
                    String t=item.attr(StringDecoder.decode(new byte[]{90,23,102,-25}, new byte[]{50,101,3,-127,73,-7,73,88}));
                    Matcher m=tp.matcher(t);
                    // find() rather than matches(), so the pattern may match anywhere inside the
                    // attribute value.
                    if(m.find()){
                        String i=m.group(1).trim();
                        JSONObject cls=new JSONObject();
                        // Each category object holds the trimmed capture and the visible label of
                        // the navigation item.
                        cls.put(StringDecoder.decode(new byte[]{-79,39,-114,100,-121,-41,-63}, new byte[]{-59,94,-2,1,-40,-66,-91,-107}), i);
                        cls.put(StringDecoder.decode(new byte[]{90,110,74,89,27,55,-96,127,75}, new byte[]{46,23,58,60,68,89,-63,18}), itemText);
                        classes.put(cls);
                    }
                }
            }

            object=new JSONObject();
            // The category array is stored before the second try block, so it survives any failure
            // while reading featured videos.
            object.put(StringDecoder.decode(new byte[]{-115,-23,50,25,-124}, new byte[]{-18,-123,83,106,-9,-117,115,-102}), classes);
        }catch(Exception e){
            SpiderDebug.log(e);
            return "";
        }
        // home videos are optional; on failure the categories are still returned
        try{
            // get(0) throws when the container is absent; the catch below then leaves the result
            // with categories only.
            HtmlElement container=doc.select(StringDecoder.decode(new byte[]{21,-34,44,38,85,28,75,31,9}, new byte[]{113,-70,2,82,45,49,41,112})).get(0);

            Elements divs=container.select(StringDecoder.decode(new byte[]{17,-26,40,72,-96,8,12,-30,88,-68,126,19,-68,76,81,-69,85,-21,55,16}, new byte[]{117,-113,94,102,-48,108,61,-46}));
            JSONArray videos=new JSONArray();
            for(HtmlElement div:divs){
                String name=div.selectFirst(StringDecoder.decode(new byte[]{77,-41,-69,-45,102,18,-103,-120,83,-59,-85,-121,127}, new byte[]{37,-27,-107,-89,30,102,-76,-25})).text();
                // The attribute is appended to baseUrl with no separator handling, so it must be a
                // path relative to baseUrl.
                String pic=baseUrl+div.selectFirst(StringDecoder.decode(new byte[]{-13,-12,-48,41,53,48,-117,-56,-83,-26,-34,63,59,103,-113,-62,-25}, new byte[]{-128,-124,-79,71,27,89,-26,-81})).attr(StringDecoder.decode(new byte[]{106,-35,-49}, new byte[]{25,-81,-84,-74,-22,-21,23,82}));
                // The title is cut out of the caption text but the rest is not trimmed: caption
                // "Title HD" with name "Title" leaves " HD".
                String remarks=div.selectFirst(StringDecoder.decode(new byte[]{9,-118,-63,-98,-69,83}, new byte[]{121,-92,-84,-4,-118,99,113,69})).text().replace(name,"");
                Matcher matcher=linkPattern.matcher(div.select(StringDecoder.decode(new byte[]{}, new byte[]{})).attr(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if(matcher.find()){
                    String link=matcher.group(1);
                    JSONObject video=new JSONObject();
                    video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), link);
                    video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
                    video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pic);
                    video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), remarks);
                    videos.put(video);
                }
            }
            // The list is attached only after the loop completes, so one card that throws (for
            // example a missing child element) drops every featured video while categories remain.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), videos);
        }catch(Exception e){
            SpiderDebug.log(e);
        }
        // object is always set here, since the first try either assigns it or returns.
        return object.toString();
    }

    @Override
    public final String categoryContent(String tid,String pg,boolean filter,HashMap<String,String> extend){
        try{
            // A pg equal to one specific value uses the shorter URL built from tid alone; any
            // other pg is joined into the path between tid and the suffix.
            String url=(pg.equals(StringDecoder.decode(new byte[]{-74}, new byte[]{-121,88,-23,-116,67,-18,-3,-38})))? StringDecoder.decode(new byte[]{-49,-17,15,127,-72,56,-65,-76,-48,-20,12,33,-65,107,-2,-4,-59,-12,20,100,-27,97,-13,-76,-59,-12,20,100,-28}, new byte[]{-89,-101,123,15,-53,2,-112,-101}) +tid +StringDecoder.decode(new byte[]{110,-42,-40,67,127}, new byte[]{64,-66,-84,46,19,-35,-40,58}) : StringDecoder.decode(new byte[]{-43,-44,22,9,123,118,-112,-95,-54,-41,21,87,124,37,-47,-23,-33,-49,13,18,38,47,-36,-95,-33,-49,13,18,39}, new byte[]{-67,-96,98,121,8,76,-65,-114}) +tid +StringDecoder.decode(new byte[]{-121}, new byte[]{-86,-57,81,115,-108,-6,-94,-69}) +pg +StringDecoder.decode(new byte[]{-94,-92,33,-25,68}, new byte[]{-116,-52,85,-118,40,-128,22,-18});
            String html=HttpClient.fetch(url,buildHeaders(url));

            HtmlElement doc=StringDecoder.parse(html);
            JSONObject object=new JSONObject();

            Elements videoList=doc.select(StringDecoder.decode(new byte[]{19,40,-83,-113,99,36,50,-89,21,32,-87,-127,45,101,38,-78,22,47,-5,-97,51,36}, new byte[]{119,65,-37,-95,19,69,85,-62}));

            // the page numbers are parsed so that a non-numeric value aborts the request
            if(videoList.size()==0){
                Integer.parseInt(pg);
            }else if(videoList.size()>0){
                // Total and page text must parse as integers, but the parsed numbers are not
                // stored; the page fields written below are fixed constants.
                String divTotal=doc.select(StringDecoder.decode(new byte[]{-12,-1,-7,105,-116,75,-109,77,-86,-1,-7,96,-57}, new byte[]{-121,-113,-104,7,-94,37,-4,58})).text();
                String pageInfo=doc.select(StringDecoder.decode(new byte[]{-41,26,-39,93,-9,-31,-8,109,-47,18,-35,83,-71,-96,-20,120,-46,29,-113,77,-89,-31,-65,54,-109,0,-33,18,-23,-82,-17,105,-44,22}, new byte[]{-77,115,-81,115,-121,-128,-97,8})).first().text();
                Integer.parseInt(divTotal);
                // Group 2 of pagePattern is parsed only when the pattern matches; a missing match
                // skips that check without failing.
                Matcher m=pagePattern.matcher(pageInfo);
                if(m.find()){
                    Integer.parseInt(m.group(2).trim());
                }
            }
            JSONArray videos=new JSONArray();
            // A page containing this marker yields an empty video list but still returns the page
            // fields.
            String errorPath=StringDecoder.decode(new byte[]{-61,-120,98,104,72,3,88,104,-101,-33,75,62,50,8,22,7,-90,-119,43,40,85,109,36,101,-62,-127,80,104,74,22,91,114,-125}, new byte[]{37,58,-61,-114,-44,-118,-66,-31});
            if(!html.contains(errorPath)){
                Elements items=doc.select(StringDecoder.decode(new byte[]{-35,86,-90,39,45,-103,7,0,-42,71,-16,109,48,-105,4,17,-51,70,-68,108,116,-120,71,5}, new byte[]{-71,63,-48,9,89,-31,42,98}));
                for(HtmlElement item:items){
                    String name=item.selectFirst(StringDecoder.decode(new byte[]{4,58,-75,88,-32,27,77,-65,65,124,-14,95,-8,7,1,-69}, new byte[]{108,8,-101,43,-108,98,33,-38})).text();
                    // Link is the card's relative address joined to baseUrl; the id stored beside
                    // it comes separately from linkPattern's first group.
                    String link=baseUrl+item.selectFirst(StringDecoder.decode(new byte[]{-58,-76,80,-9,1,95,-70,-105,-104,-90,94,-31,15,95,-70,-105}, new byte[]{-75,-60,49,-103,47,54,-41,-16})).attr(StringDecoder.decode(new byte[]{34,22,-21}, new byte[]{81,100,-120,111,82,107,43,-50}));
                    String remarks=item.selectFirst(StringDecoder.decode(new byte[]{}, new byte[]{})).text();
                    Matcher matcher=linkPattern.matcher(item.selectFirst(StringDecoder.decode(new byte[]{}, new byte[]{})).attr(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // Cards without a linkPattern match are skipped, so the array may hold fewer
                    // entries than the selector found.
                    if(matcher.find()){
                        String id=matcher.group(1);
                        JSONObject video=new JSONObject();
                        video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                        video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
                        video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), link);
                        video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), remarks);
                        videos.put(video);
                    }
                }
            }
            // pg is echoed back as the caller's string, not as a number.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pg);
            // 2147483647 is Integer.MAX_VALUE; this value, the second one like it and 24 are
            // constants that do not depend on the fetched page.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2147483647);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 24);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2147483647);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), videos);
            return object.toString();
        }catch(Exception e){
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public final String searchContent(String key,boolean quick){
        try{
            // key is appended to the search URL exactly as given; no URL encoding is applied in
            // this method.
            String f=StringDecoder.decode(new byte[]{121,-126,-72,-120,94,-43,38,74,102,-127,-69,-42,89,-122,103,2,115,-103,-93,-109,3,-116,106,74,98,-109,-83,-118,78,-121,39,21,121,-122,-13,-117,72,-114,123,6,121,-127,-93,-118,73,-46}, new byte[]{17,-10,-52,-8,45,-17,9,101})+key;
            String html=HttpClient.fetch(f,buildHeaders(f));

            // This page is parsed with HtmlParser.parse, while most other methods use
            // StringDecoder.parse.
            HtmlElement data=HtmlParser.parse(html);
            JSONObject object=new JSONObject();
            JSONArray videos=new JSONArray();
            Elements items=data.select(StringDecoder.decode(new byte[]{122,-46,-75,-2,-85,-46,41,61,113,-61,-29,-76,-74,-36,42,44,106,-62,-81,-75,-14,-61,105,56}, new byte[]{30,-69,-61,-48,-33,-86,4,95}));
            // Cards are read the same way as in categoryContent: name, baseUrl-prefixed link,
            // remarks and a linkPattern id, and cards without a match are skipped.
            for(HtmlElement item:items){
                String name=item.selectFirst(StringDecoder.decode(new byte[]{-5,-118,48,116,-65,-128,34,78,-66,-52,119,115,-89,-100,110,74}, new byte[]{-109,-72,30,7,-53,-7,78,43})).text();
                String link=baseUrl+item.selectFirst(StringDecoder.decode(new byte[]{13,-41,-65,-111,96,7,22,-114,83,-59,-79,-121,110,7,22,-114}, new byte[]{126,-89,-34,-1,78,110,123,-23})).attr(StringDecoder.decode(new byte[]{-61,9,-43}, new byte[]{-80,123,-74,50,-5,33,-110,73}));
                String remarks=item.selectFirst(StringDecoder.decode(new byte[]{}, new byte[]{})).text();
                Matcher matcher=linkPattern.matcher(item.selectFirst(StringDecoder.decode(new byte[]{}, new byte[]{})).attr(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if(matcher.find()){
                    String id=matcher.group(1);
                    JSONObject video=new JSONObject();
                    video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                    video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
                    video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), link);
                    video.put(StringDecoder.decode(new byte[]{}, new byte[]{}), remarks);
                    videos.put(video);
                }
            }
            // The search result holds only the video array, with no paging fields.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), videos);
            return object.toString();
        }catch(Exception e){
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public final String detailContent(List<String> ids){
        try{
            // The id is wrapped between a fixed prefix and suffix to form the detail page URL.
            String url=StringDecoder.decode(new byte[]{}, new byte[]{})+ids.get(0)+StringDecoder.decode(new byte[]{}, new byte[]{});
            String html=HttpClient.fetch(url,buildHeaders(url));
            HtmlElement doc=StringDecoder.parse(html);
            JSONObject object=new JSONObject();
            JSONObject vodList=new JSONObject();
            String vod_id=ids.get(0);
            String vod_pic=doc.selectFirst(StringDecoder.decode(new byte[]{}, new byte[]{})).attr(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String vod_name=doc.selectFirst(StringDecoder.decode(new byte[]{}, new byte[]{})).text();

            Elements desc=doc.select(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // desc must have at least two elements: index 1 supplies the blurb and index 0
            // supplies the content and one more field.
            String vod_blurb=desc.get(1).text();
            String vod_content=desc.get(0).select(StringDecoder.decode(new byte[]{}, new byte[]{})).text();
            String replacement=desc.get(0).select(StringDecoder.decode(new byte[]{}, new byte[]{})).text();
            // The title is removed from this field's text in the same untrimmed way as the remarks
            // in homeContent.
            replacement=replacement.replace(vod_name,"");
            vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vod_id);
            vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vod_name);
            vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vod_pic);
            vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vod_content);
            // Four fields are always written as empty strings so the record keeps a fixed set of
            // keys.
            vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), replacement);
            vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vod_blurb);

            // LinkedHashMap keeps insertion order, so the joined keys and joined values below line
            // up entry by entry.
            LinkedHashMap<String,String> vod_play_from=new LinkedHashMap<>();

            Elements els=doc.select(StringDecoder.decode(new byte[]{}, new byte[]{}));

            ArrayList<String> lineFlags=new ArrayList<>();
            // Every element whose attribute matches itemPattern adds one line entry; non-matching
            // elements are skipped, so the list can be empty.
            for(int i=0;i<els.size();i++){
                HtmlElement item=els.get(i);
                Matcher matcher=itemPattern.matcher(item.attr(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if(matcher.find()){
                    // The three captured groups are joined with fixed separators into one play id,
                    // which playerContent later receives as its id.
                    String playId=matcher.group(1)+StringDecoder.decode(new byte[]{}, new byte[]{})+matcher.group(2)+StringDecoder.decode(new byte[]{}, new byte[]{})+matcher.group(3);
                    // Each entry pairs the element's visible text with its play id, joined by a
                    // separator.
                    String lineName=item.text()+StringDecoder.decode(new byte[]{}, new byte[]{})+playId;
                    lineFlags.add(lineName);
                }
            }

            // All entries go into a single value under one key, so the map holds exactly one
            // entry: its key becomes the source name and the joined lines form the play list.
            String playFrom=TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}),lineFlags);
            vod_play_from.put(StringDecoder.decode(new byte[]{}, new byte[]{}), playFrom);
            if(vod_play_from.size()>0){
                String vod_play_from_str=TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}),vod_play_from.keySet());
                String vod_play_url=TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}),vod_play_from.values());
                vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vod_play_from_str);
                vodList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vod_play_url);
            }

            JSONArray list=new JSONArray();
            // The detail record is wrapped in a one-element array.
            list.put(vodList);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), list);
            return object.toString();
        }catch(Exception e){
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public final String playerContent(String flag,String id,List<String> vipFlags){
        try{
            // The id is placed between a fixed prefix and suffix to form the play page URL.
            String url=StringDecoder.decode(new byte[]{4,73,75,-2,-110,18,-100,113,27,74,72,-96,-107,65,-35,57,14,82,80,-27,-49,75,-48,113,6,77,79,-30,-128,81,-100}, new byte[]{108,61,63,-114,-31,40,-77,94})+id+StringDecoder.decode(new byte[]{-50,82,9,-10,-103}, new byte[]{-32,58,125,-101,-11,-87,68,75});
            String html=HttpClient.fetch(url,buildHeaders(url));
            HtmlElement doc=HtmlParser.parse(html);
            Elements scripts=doc.select(StringDecoder.decode(new byte[]{63,80,92,14,-2,104,-92,66,43,77}, new byte[]{91,57,42,48,-115,11,-42,43}));
            JSONObject jsonobj=new JSONObject();
            for(HtmlElement script:scripts){
                String jspp=script.html().toString();
                // Each script body is split into segments, and only segments containing both
                // markers are examined.
                String[] jspphl=jspp.split(StringDecoder.decode(new byte[]{25,75,23}, new byte[]{111,42,101,-48,-112,-65,39,-22}));
                for(String jspp2:jspphl){
                    if(jspp2.contains(StringDecoder.decode(new byte[]{-108}, new byte[]{-87,40,45,70,49,89,-127,-45})) && jspp2.contains(StringDecoder.decode(new byte[]{}, new byte[]{101,-102,90,-38,-27,-61,-50,35}))){
                        // Index 1 of the split is taken, so a segment without the separator throws
                        // and the whole call returns an empty string.
                        String playUrl=jspp2.split(StringDecoder.decode(new byte[]{22}, new byte[]{43,67,20,-6,-38,-26,-78,-123}))[1];
                        // replaceAll treats its first argument as a regular expression, so each
                        // removed string is applied as a pattern, not as literal text.
                        playUrl=playUrl.replaceAll(StringDecoder.decode(new byte[]{-17}, new byte[]{-51,-56,-52,-58,-89,115,83,38}),"");
                        playUrl=playUrl.replaceAll(StringDecoder.decode(new byte[]{-110}, new byte[]{-87,24,63,-10,114,103,48,-97}),"");
                        // Only a cleaned value with the expected prefix is stored; if none qualify
                        // the result is an empty JSON object rather than an empty string.
                        if(playUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{24,-43,-5,-79,-82,46,122,-63}))){
                            // Each qualifying segment writes the same keys again, so the last one
                            // found across all scripts wins.
                            jsonobj.put(StringDecoder.decode(new byte[]{}, new byte[]{-21,59,-14,-79,-124,86,-110,-26}), 0);
                            jsonobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            jsonobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), playUrl);
                            jsonobj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        }
                    }
                }
            }
            return jsonobj.toString();
        }catch(Exception e){
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Returns a new map on every call, so callers may change it without affecting other requests;
     * the url argument is not read in the body.
     */
    protected final HashMap<String,String> buildHeaders(String url){
        HashMap<String,String> headers=new HashMap<>();
        // Six fixed header pairs are set; a repeated name would overwrite the earlier value, and
        // HashMap keeps no insertion order.
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return headers;
    }
}
