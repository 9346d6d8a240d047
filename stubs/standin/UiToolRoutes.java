// Stand-in for the UI inspection tool's backends: the tool backend (onion: staff checks,
// designs, mock projects, cases posted to the mock server), the mock server's device registration
// and the mock platform (categories, tasks, cases). Its input is what a test or the start command
// gives it (staff ids, designs, projects with their scenes, platform tasks); what the tool sends
// (registrations, cases posted, prompts seen) changes its state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class UiToolRoutes {
    private static final String ONION = "/native/api/catefe-onion/";
    /** Staff ids (logins) that the tool's checks accept. */
    private final java.util.Set<String> staff = new java.util.LinkedHashSet<>();
    /** Staff ids whose device registered with the mock server. */
    public final List<String> registered = new ArrayList<>();
    /** Designs by id: the image's link. */
    private final java.util.Map<Long, String> designs = new java.util.LinkedHashMap<>();
    /** Projects as the tool lists them (projectId, projectName, tag, scenes). */
    private final List<JsonObject> projects = new ArrayList<>();
    /** Cases posted to the mock server through the tool (user, groupName, rule, desc, response). */
    public final List<JsonObject> postedCases = new ArrayList<>();
    /** Platform tasks (category, subCategory, task and its cases). */
    private final List<JsonObject> tasks = new ArrayList<>();
    private int casesSeen;
    private long lastId = 100;

    public void addStaff(String mis) {
        staff.add(mis);
    }

    public void addDesign(long id, String imageUrl) {
        designs.put(id, imageUrl);
    }

    /** A project with one scene that mocks api (its response) and opens scheme. */
    public void addProject(String name, String tag, String sceneName, String scheme, String api, String response) {
        JsonObject project = new JsonObject();
        project.addProperty("projectId", ++lastId);
        project.addProperty("projectName", name);
        project.addProperty("tag", tag);
        JsonObject scene = new JsonObject();
        scene.addProperty("sceneId", ++lastId);
        scene.addProperty("sceneName", sceneName);
        scene.addProperty("scheme", scheme);
        JsonObject apiItem = new JsonObject();
        apiItem.addProperty("url", api);
        apiItem.addProperty("data", response);
        JsonArray apis = new JsonArray();
        apis.add(apiItem);
        scene.add("apiList", apis);
        JsonArray scenes = new JsonArray();
        scenes.add(scene);
        project.add("sceneList", scenes);
        projects.add(project);
    }

    /** A platform task under its category and sub-category, with one case mocking api. */
    public void addTask(String category, String subCategory, String taskName, String landPageURL, String caseName, String api, String mockData) {
        JsonObject task = new JsonObject();
        task.addProperty("category", category);
        task.addProperty("subCategory", subCategory);
        task.addProperty("taskID", ++lastId);
        task.addProperty("taskName", taskName);
        task.addProperty("landPageURL", landPageURL);
        task.addProperty("caseID", ++lastId);
        task.addProperty("caseName", caseName);
        task.addProperty("APIPath", api);
        task.addProperty("mockData", mockData);
        tasks.add(task);
    }

    JsonObject answer(String path, JsonObject params) {
        if (path.startsWith(ONION)) {
            return onion(path.substring(ONION.length()), params);
        }
        if (path.equals("/mw/register")) {
            String uid = BackendServer.text(params, "uid");
            if (!staff.contains(uid)) {
                return failure("未知用户");
            }
            registered.add(uid);
            return result(true);
        }
        if (path.equals("/postCase")) {
            postedCases.add(params);
            return result(true);
        }
        if (path.equals("/allCategory")) {
            JsonArray list = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonObject task : tasks) {
                String name = task.get("category").getAsString();
                if (!names.contains(name)) {
                    names.add(name);
                    JsonObject category = new JsonObject();
                    category.addProperty("categoryID", names.size());
                    category.addProperty("categoryName", name);
                    list.add(category);
                }
            }
            return platform(list);
        }
        if (path.equals("/subCategory")) {
            return platform(subCategories(BackendServer.text(params, "categoryID")));
        }
        if (path.equals("/caseDetail")) {
            JsonArray list = new JsonArray();
            for (JsonObject task : tasks) {
                if (task.get("caseID").getAsString().equals(BackendServer.text(params, "caseID"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("APIPath", task.get("APIPath").getAsString());
                    item.addProperty("mockData", task.get("mockData").getAsString());
                    item.addProperty("mockDataID", task.get("caseID").getAsLong());
                    list.add(item);
                }
            }
            return platform(list);
        }
        return null;
    }

    private JsonArray subCategories(String categoryId) {
        List<String> categories = new ArrayList<>();
        JsonArray list = new JsonArray();
        List<String> subs = new ArrayList<>();
        for (JsonObject task : tasks) {
            String category = task.get("category").getAsString();
            if (!categories.contains(category)) {
                categories.add(category);
            }
            if (!String.valueOf(categories.indexOf(category) + 1).equals(categoryId)) {
                continue;
            }
            String name = task.get("subCategory").getAsString();
            JsonObject sub;
            if (!subs.contains(name)) {
                subs.add(name);
                sub = new JsonObject();
                sub.addProperty("subCategoryID", subs.size());
                sub.addProperty("subCategoryName", name);
                sub.add("taskList", new JsonArray());
                list.add(sub);
            } else {
                sub = list.get(subs.indexOf(name)).getAsJsonObject();
            }
            JsonObject item = new JsonObject();
            item.addProperty("taskID", task.get("taskID").getAsLong());
            item.addProperty("taskName", task.get("taskName").getAsString());
            item.addProperty("landPageURL", task.get("landPageURL").getAsString());
            JsonObject oneCase = new JsonObject();
            oneCase.addProperty("caseID", task.get("caseID").getAsLong());
            oneCase.addProperty("caseName", task.get("caseName").getAsString());
            JsonArray cases = new JsonArray();
            cases.add(oneCase);
            item.add("caseList", cases);
            sub.getAsJsonArray("taskList").add(item);
        }
        return list;
    }

    private JsonObject onion(String call, JsonObject params) {
        if (call.equals("usercheck")) {
            return result(staff.contains(BackendServer.text(params, "mis")));
        }
        if (call.equals("userprompt")) {
            // GET: whether cases were posted since the user last looked; PUT (with mis): looked now
            if (params.has("mis")) {
                casesSeen = postedCases.size();
                return result(true);
            }
            return result(postedCases.size() > casesSeen);
        }
        if (call.startsWith("visual/")) {
            String image = designs.get(Long.parseLong(call.substring("visual/".length())));
            if (image == null) {
                return failure("视觉稿不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("img", image);
            return onionOk(data);
        }
        if (call.equals("visualtest")) {
            return designs.containsKey(Long.parseLong(BackendServer.text(params, "id"))) ? result(true) : failure("视觉稿不存在");
        }
        if (call.equals("projectlist")) {
            String tag = BackendServer.text(params, "tag");
            JsonArray list = new JsonArray();
            JsonArray tags = new JsonArray();
            for (JsonObject project : projects) {
                if (!tags.contains(project.get("tag"))) {
                    tags.add(project.get("tag"));
                }
                if (tag.isEmpty() || tag.equals(project.get("tag").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("projectId", project.get("projectId"));
                    item.add("projectName", project.get("projectName"));
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("projectList", list);
            data.addProperty("total", list.size());
            data.add("tagList", tags);
            return onionOk(data);
        }
        if (call.startsWith("scenelist/") || call.startsWith("scene/")) {
            long id = Long.parseLong(call.substring(call.indexOf('/') + 1));
            for (JsonObject project : projects) {
                if (project.get("projectId").getAsLong() == id) {
                    JsonObject data = new JsonObject();
                    data.add("sceneList", project.get("sceneList"));
                    return onionOk(data);
                }
                for (com.google.gson.JsonElement scene : project.getAsJsonArray("sceneList")) {
                    if (scene.getAsJsonObject().get("sceneId").getAsLong() == id) {
                        return onionOk(scene.getAsJsonObject());
                    }
                }
            }
            return failure("不存在");
        }
        if (call.equals("postcase")) {
            postedCases.add(params);
            return result(true);
        }
        return null;
    }

    private static JsonObject onionOk(JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("data", data);
        return out;
    }

    private static JsonObject result(boolean result) {
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        return onionOk(data);
    }

    private static JsonObject failure(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 404);
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject platform(JsonArray data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("data", data);
        return out;
    }
}
