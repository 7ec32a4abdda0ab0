// Stand-in for the YouTube Data API v3, for runs and tests: answers videos, search and
// playlistItems from a small catalogue file, on an okhttp3 MockWebServer.
package stubs.youtube;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A local YouTube Data API v3 over the catalogue's videos and playlists. */
public class YoutubeApiServer {
    private static final Gson GSON = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final List<JsonObject> videos = new ArrayList<>();
    private final JsonObject playlists = new JsonObject();

    /** Reads the catalogue and starts the server on a free local port. */
    public static YoutubeApiServer start(File catalogue) throws IOException {
        final YoutubeApiServer api = new YoutubeApiServer();
        JsonObject json = GSON.fromJson(new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8),
                JsonObject.class);
        for (JsonElement video : json.getAsJsonArray("videos")) {
            api.videos.add(video.getAsJsonObject());
        }
        for (JsonElement playlist : json.getAsJsonArray("playlists")) {
            api.playlists.add(playlist.getAsJsonObject().get("id").getAsString(), playlist);
        }
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return api.answer(request.getRequestUrl());
            }
        });
        api.server.start();
        return api;
    }

    /** Returns the base url, ending in '/'. */
    public String url() {
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /**
     * Ignores the key and part parameters, which the real API requires, and always answers with
     * the snippet part only.
     */
    private MockResponse answer(HttpUrl url) {
        String path = url.encodedPath();
        int max = url.queryParameter("maxResults") == null ? 5 : Integer.parseInt(url.queryParameter("maxResults"));
        List<JsonObject> found = new ArrayList<>();
        if (path.equals("/youtube/v3/videos") && "mostPopular".equals(url.queryParameter("chart"))) {
            found.addAll(videos);
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Long.compare(b.get("viewCount").getAsLong(), a.get("viewCount").getAsLong());
                }
            });
            // The chart here has no nextPageToken, unlike the real API, so results past maxResults
            // are dropped; playlistItems below does the same.
            return items(found.subList(0, Math.min(max, found.size())), "video", null);
        } else if (path.equals("/youtube/v3/videos")) {
            for (String id : url.queryParameter("id").split(",")) {
                found.addAll(find(id));
            }
            return items(found, "video", null);
        } else if (path.equals("/youtube/v3/search")) {
            String q = url.queryParameter("q").toLowerCase(Locale.ROOT);
            for (JsonObject video : videos) {
                String text = video.get("title").getAsString() + "\n" + video.get("description").getAsString();
                if (text.toLowerCase(Locale.ROOT).contains(q)) {
                    found.add(video);
                }
            }
            // The page token here is the decimal index of the next result, not an opaque string as
            // YouTube gives.
            int from = url.queryParameter("pageToken") == null ? 0 : Integer.parseInt(url.queryParameter("pageToken"));
            int to = Math.min(from + max, found.size());
            return items(found.subList(Math.min(from, to), to), "search", to < found.size() ? String.valueOf(to) : null);
        } else if (path.equals("/youtube/v3/playlistItems") && playlists.has(url.queryParameter("playlistId"))) {
            for (JsonElement id : playlists.getAsJsonObject(url.queryParameter("playlistId")).getAsJsonArray("videoIds")) {
                found.addAll(find(id.getAsString()));
            }
            return items(found.subList(0, Math.min(max, found.size())), url.queryParameter("playlistId"), null);
        }
        return new MockResponse().setResponseCode(404)
                .setBody("{\"error\":{\"code\":404,\"message\":\"Not found: " + path + "\"}}");
    }

    private List<JsonObject> find(String id) {
        for (JsonObject video : videos) {
            if (video.get("id").getAsString().equals(id)) {
                return Collections.singletonList(video);
            }
        }
        return Collections.emptyList();
    }

    /** Answers the videos as items of kind "video", "search" or else playlist items of that playlist. */
    private MockResponse items(List<JsonObject> found, String kind, String nextPageToken) {
        JsonArray items = new JsonArray();
        for (JsonObject video : found) {
            String videoId = video.get("id").getAsString();
            JsonObject snippet = new JsonObject();
            for (String field : new String[] {"title", "description", "channelTitle", "publishedAt"}) {
                snippet.add(field, video.get(field));
            }
            JsonObject thumbnails = new JsonObject();
            // Gives only medium and high thumbnails; the real API also gives default.
            for (String[] size : new String[][] {{"medium", "mqdefault"}, {"high", "hqdefault"}}) {
                JsonObject thumbnail = new JsonObject();
                thumbnail.addProperty("url", server.url("/vi/" + videoId + "/" + size[1] + ".jpg").toString());
                thumbnails.add(size[0], thumbnail);
            }
            snippet.add("thumbnails", thumbnails);
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("videoId", videoId);
            JsonObject item = new JsonObject();
            if (kind.equals("video")) {
                item.addProperty("id", videoId);
            } else if (kind.equals("search")) {
                item.add("id", resourceId);
            } else {
                item.addProperty("id", kind + "." + items.size());
                snippet.add("resourceId", resourceId);
            }
            item.add("snippet", snippet);
            items.add(item);
        }
        // The body holds only items and nextPageToken, without the kind, etag and pageInfo fields
        // of real responses.
        JsonObject body = new JsonObject();
        body.add("items", items);
        if (nextPageToken != null) {
            body.addProperty("nextPageToken", nextPageToken);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(GSON.toJson(body));
    }
}
