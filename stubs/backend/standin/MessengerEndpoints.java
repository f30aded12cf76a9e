/*
 * Stand-in endpoints of the messenger backend (the messenger.example host), written from the app's
 * callers (MessengerApi, MessageViewModel, ChatListFragment, ChatFragment and their models): a
 * small chat server kept in memory. Each subscriber that the entry endpoints know is a messenger
 * user; the home page hands the app its keys (keysFor), which sign every request as Basic
 * "<login>@<domain>:<api key>". Users talk in private chats and in groups (streams); messages keep
 * their read marks, reactions, edits, deletions and submessages; each change is queued as an event
 * for the users it concerns, and api/v1/events holds the request open until one arrives (a
 * heartbeat after HOLD_MS). Uploaded files are kept and served back.
 * On api.example: the contact book sync (who of the phone's contacts uses the messenger), the paid
 * SMS to a non-user (written to the server's log) and the calls' log.
 */
package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class MessengerEndpoints implements BackendServer.Endpoints {

    public static final String DOMAIN = "messenger.example";
    /** How long api/v1/events waits for an event before it answers with a heartbeat. */
    static volatile long HOLD_MS = 10_000;

    static final class User {
        final int id;
        final int recipientId;
        final String login;
        final String apiKey;
        String fullName;
        String avatarUrl = "avatar/default.png";
        long lastSeen;
        final Set<Integer> mutedUsers = new LinkedHashSet<>();
        /** Partners whose chat the user deleted, with the newest message id it hid. */
        final Map<Integer, Integer> clearedUpTo = new HashMap<>();

        User(int id, String login) {
            this.id = id;
            this.recipientId = 1000 + id;
            this.login = login;
            this.apiKey = UUID.randomUUID().toString().replace("-", "");
            this.fullName = login;
        }

        String email() {
            return login + "@" + DOMAIN;
        }
    }

    static final class Stream {
        final int id;
        final int recipientId;
        String name;
        String description;
        final int adminId;
        final long created = now();
        String icon;
        final List<Integer> members = new ArrayList<>();
        final Set<Integer> mutedBy = new LinkedHashSet<>();

        Stream(int id, String name, int adminId) {
            this.id = id;
            this.recipientId = 5000 + id;
            this.name = name;
            this.description = name;
            this.adminId = adminId;
        }
    }

    static final class Message {
        final int id;
        final int senderId;
        /** The other user of a private message, or 0. */
        final int toUserId;
        /** The stream of a stream message, or null. */
        final Stream stream;
        String content;
        final String topic;
        final long timestamp = now();
        long lastEdit;
        final JsonArray editHistory = new JsonArray();
        final Set<Integer> readBy = new LinkedHashSet<>();
        final Set<Integer> hiddenFor = new LinkedHashSet<>();
        final JsonArray reactions = new JsonArray();
        final JsonArray submessages = new JsonArray();

        Message(int id, int senderId, int toUserId, Stream stream, String content, String topic) {
            this.id = id;
            this.senderId = senderId;
            this.toUserId = toUserId;
            this.stream = stream;
            this.content = content;
            this.topic = topic;
        }

        boolean isPrivate() {
            return stream == null;
        }

        int recipientId() {
            return isPrivate() ? USERS_BY_ID.get(toUserId).recipientId : stream.recipientId;
        }

        /** The users that see the message. */
        List<Integer> audience() {
            List<Integer> ids = new ArrayList<>();
            if (isPrivate()) {
                ids.add(senderId);
                if (toUserId != senderId) ids.add(toUserId);
            } else {
                ids.addAll(stream.members);
            }
            return ids;
        }

        boolean visibleTo(User user) {
            if (hiddenFor.contains(user.id) || !audience().contains(user.id)) return false;
            Integer cleared = isPrivate() ? user.clearedUpTo.get(partnerOf(user)) : null;
            return cleared == null || id > cleared;
        }

        int partnerOf(User user) {
            return senderId == user.id ? toUserId : senderId;
        }
    }

    static final class Queue {
        final String id = UUID.randomUUID().toString();
        final int userId;
        final List<JsonObject> events = new ArrayList<>();
        int nextEventId;

        Queue(int userId) {
            this.userId = userId;
        }
    }

    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, User> USERS = new LinkedHashMap<>();
    static final Map<Integer, User> USERS_BY_ID = new LinkedHashMap<>();
    static final Map<Integer, Stream> STREAMS = new LinkedHashMap<>();
    static final Map<Integer, Message> MESSAGES = new LinkedHashMap<>();
    static final Map<String, Queue> QUEUES = new LinkedHashMap<>();
    static final Map<String, byte[]> UPLOADS = new HashMap<>();
    /** The phone book each subscriber sent (contact id to the contact: its name and phones). */
    static final Map<String, Map<String, JsonObject>> CONTACT_BOOKS = new HashMap<>();
    /** Calls' log entries as the app posted them. */
    public static final List<JsonObject> CALL_LOGS = new ArrayList<>();
    private static int nextUserId = 10;
    private static int nextStreamId = 1;
    private static int nextMessageId = 1;
    private static int nextSubmessageId = 1;

    private BackendServer server;

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String login(String phone) {
        return phone.replace("+", "").trim();
    }

    /** The messenger user of a subscriber, made on first use. */
    static User user(String phone) {
        synchronized (LOCK) {
            String login = login(phone);
            User user = USERS.get(login);
            if (user == null) {
                user = new User(nextUserId++, login);
                USERS.put(login, user);
                USERS_BY_ID.put(user.id, user);
            }
            return user;
        }
    }

    /** The messenger keys that the home page hands a subscriber (MessengerKeys). */
    public static JsonObject keysFor(String phone) {
        User user = user(phone);
        JsonObject keys = new JsonObject();
        keys.addProperty("login", user.login);
        keys.addProperty("api_key", user.apiKey);
        keys.addProperty("messenger_id", user.id);
        keys.addProperty("messenger_domain", DOMAIN);
        return keys;
    }

    /** The SIP keys that the home page hands a subscriber (CallsKeys): this machine's stand-in stack. */
    public static JsonObject callKeysFor(String phone) {
        JsonObject keys = new JsonObject();
        keys.addProperty("login", login(phone));
        keys.addProperty("password", Integer.toHexString(login(phone).hashCode()));
        keys.addProperty("call_domain", "sip.example");
        keys.addProperty("call_port", "5061");
        return keys;
    }

    /**
     * Another subscriber writes a private message to phone (what the other end of a chat does): his app
     * is in touch (he is seen now) and has the chat open, so what phone wrote to him is read.
     */
    public static int sendPrivate(String fromPhone, String toPhone, String content) {
        synchronized (LOCK) {
            User from = user(fromPhone);
            User to = user(toPhone);
            from.lastSeen = now();
            JsonArray read = new JsonArray();
            for (Message m : MESSAGES.values()) {
                if (m.isPrivate() && m.senderId == to.id && m.toUserId == from.id && m.readBy.add(from.id)) read.add(m.id);
            }
            queueRead(read, List.of(from.id, to.id));
            return send(from, to.id, null, content, "").id;
        }
    }

    /** Another subscriber creates a group with the members (what another user's app does); its stream id. */
    public static int createGroup(String adminPhone, String name, String description, String... memberPhones) {
        synchronized (LOCK) {
            Stream stream = newStream(name, description, user(adminPhone));
            for (String phone : memberPhones) stream.members.add(user(phone).id);
            return stream.id;
        }
    }

    /** The texts of the private messages that fromPhone wrote to toPhone, oldest first. */
    public static List<String> privateTexts(String fromPhone, String toPhone) {
        synchronized (LOCK) {
            User from = user(fromPhone);
            int to = user(toPhone).id;
            List<String> texts = new ArrayList<>();
            for (Message m : MESSAGES.values()) {
                if (m.isPrivate() && m.senderId == from.id && m.toUserId == to) texts.add(m.content);
            }
            return texts;
        }
    }

    /** How many messages to phone's messenger user are not read yet (the home's messenger badge). */
    static int unreadFor(String phone) {
        synchronized (LOCK) {
            User user = user(phone);
            int unread = 0;
            for (Message m : MESSAGES.values()) if (m.visibleTo(user) && m.senderId != user.id && !m.readBy.contains(user.id)) unread++;
            return unread;
        }
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        String m = DOMAIN;
        server.route("POST", m, "api/v1/register", r -> signed(r, this::registerQueue));
        server.route("GET", m, "api/v1/events", r -> signed(r, this::events));
        server.route("GET", m, "api/v1/users/me", r -> signed(r, this::me));
        server.route("POST", m, "api/v1/users/me/presence", r -> signed(r, this::presence));
        server.route("GET", m, "api/v1/users/{user_id}/presence", r -> signed(r, this::userPresence));
        server.route("GET", m, "api/v1/get_chatlists", r -> signed(r, this::chatList));
        server.route("GET", m, "api/v1/unread/chat", r -> signed(r, this::unreadChats));
        server.route("GET", m, "api/v1/messages", r -> signed(r, this::messages));
        server.route("POST", m, "api/v1/messages", r -> signed(r, this::sendMessage));
        server.route("PATCH", m, "api/v1/messages/{msg_id}", r -> signed(r, this::editMessage));
        server.route("DELETE", m, "api/v1/messages/{msg_id}", r -> signed(r, this::deleteMessage));
        server.route("DELETE", m, "api/v1/delete_chat/{msg_id}", r -> signed(r, this::deleteChat));
        server.route("POST", m, "api/v1/messages/read", r -> signed(r, this::markRead));
        server.route("POST", m, "api/v1/typing", r -> signed(r, this::typing));
        server.route("POST", m, "api/v1/messages/{message_id}/reactions", r -> signed(r, (u, q) -> reaction(u, q, true)));
        server.route("DELETE", m, "api/v1/messages/{message_id}/reactions", r -> signed(r, (u, q) -> reaction(u, q, false)));
        server.route("POST", m, "api/v1/submessage", r -> signed(r, this::submessage));
        server.route("POST", m, "api/v1/users/me/muted_users/{muted_user_id}", r -> signed(r, (u, q) -> muteUser(u, q, true)));
        server.route("DELETE", m, "api/v1/users/me/muted_users/{muted_user_id}", r -> signed(r, (u, q) -> muteUser(u, q, false)));
        server.route("POST", m, "api/v1/users/me/subscriptions/properties", r -> signed(r, this::subscriptionProperties));
        server.route("POST", m, "api/v1/users/me/subscriptions", r -> signed(r, this::subscribe));
        server.route("DELETE", m, "api/v1/users/me/subscriptions", r -> signed(r, this::unsubscribe));
        server.route("PATCH", m, "api/v1/streams/{stream_id}", r -> signed(r, this::updateStream));
        server.route("GET", m, "api/v1/get_stream_id", r -> signed(r, this::streamId));
        server.route("GET", m, "api/v1/streams/{stream_id}/members", r -> signed(r, this::members));
        server.route("POST", m, "api/v1/user_uploads", r -> signed(r, this::upload));
        server.route("GET", m, "user_uploads/{realm}/{dir}/{name}", this::download);
        server.route("POST", m, "api/v1/users/me/avatar", r -> signed(r, this::ownAvatar));
        server.route("DELETE", m, "api/v1/users/me/avatar", r -> signed(r, this::deleteOwnAvatar));
        server.route("POST", m, "api/v1/streams/upload/avatar", r -> signed(r, this::streamAvatar));
        server.route("GET", m, "api/v1/get_stikers", r -> signed(r, this::stickers));
        server.concurrent(m);

        String api = "api.example";
        server.route("POST", api, "api/v1/contact", r -> subscriber(r, this::syncContacts));
        server.route("DELETE", api, "api/v1/contact", r -> subscriber(r, this::deleteContacts));
        server.route("POST", api, "api/v1/messenger/sms", r -> subscriber(r, this::sms));
        server.route("POST", api, "api/v1/calls/logger", r -> subscriber(r, this::callLog));
    }

    // ---- request plumbing

    private interface UserHandler {
        Object handle(User user, BackendServer.Request request) throws Exception;
    }

    private interface SubscriberHandler {
        Object handle(EntryEndpoints.Account account, BackendServer.Request request) throws Exception;
    }

    /** The user that the request's Basic credentials name, or 401. */
    private static Object signed(BackendServer.Request request, UserHandler handler) throws Exception {
        String authorization = request.header("Authorization");
        User user = null;
        if (authorization != null && authorization.startsWith("Basic ")) {
            String[] pair = new String(java.util.Base64.getDecoder().decode(authorization.substring(6).trim()),
                    StandardCharsets.UTF_8).split(":", 2);
            String login = pair[0].endsWith("@" + DOMAIN) ? pair[0].substring(0, pair[0].length() - DOMAIN.length() - 1) : null;
            synchronized (LOCK) {
                User found = login == null ? null : USERS.get(login);
                if (found != null && pair.length == 2 && found.apiKey.equals(pair[1])) user = found;
            }
        }
        if (user == null) return error(401, "Invalid API key", "UNAUTHORIZED");
        user.lastSeen = now();
        return handler.handle(user, request);
    }

    private static Object subscriber(BackendServer.Request request, SubscriberHandler handler) throws Exception {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return BackendServer.error(401, "Unauthorized");
        return handler.handle(account, request);
    }

    private static BackendServer.Reply error(int code, String message, String errorCode) {
        JsonObject body = success();
        body.addProperty("result", "error");
        body.addProperty("msg", message);
        body.addProperty("code", errorCode);
        return new BackendServer.Reply(code, body);
    }

    private static JsonObject success() {
        JsonObject body = new JsonObject();
        body.addProperty("result", "success");
        body.addProperty("msg", "");
        return body;
    }

    private static String param(BackendServer.Request request, String name) {
        String value = request.query.get(name);
        if (value == null) {
            JsonObject form = request.json();
            if (form.has(name)) value = form.get(name).getAsString();
        }
        return value;
    }

    private static int intParam(BackendServer.Request request, String name) {
        return Integer.parseInt(request.params.containsKey(name) ? request.params.get(name) : param(request, name));
    }

    // ---- events

    private static void queueEvent(int userId, JsonObject event) {
        for (Queue queue : QUEUES.values()) {
            if (queue.userId != userId) continue;
            JsonObject copy = event.deepCopy();
            copy.addProperty("id", queue.nextEventId++);
            queue.events.add(copy);
        }
        LOCK.notifyAll();
    }

    private static void queueEvent(List<Integer> userIds, JsonObject event) {
        for (int id : new LinkedHashSet<>(userIds)) queueEvent(id, event);
    }

    private Object registerQueue(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Queue queue = new Queue(user.id);
            QUEUES.put(queue.id, queue);
            JsonObject body = success();
            body.addProperty("queue_id", queue.id);
            body.addProperty("last_event_id", -1);
            return body;
        }
    }

    private Object events(User user, BackendServer.Request request) throws InterruptedException {
        synchronized (LOCK) {
            Queue queue = QUEUES.get(param(request, "queue_id"));
            if (queue == null || queue.userId != user.id) return error(400, "Bad event queue id", "BAD_EVENT_QUEUE_ID");
            int last = Integer.parseInt(param(request, "last_event_id"));
            queue.events.removeIf(e -> e.get("id").getAsInt() <= last);
            long end = System.currentTimeMillis() + HOLD_MS;
            while (queue.events.isEmpty() && System.currentTimeMillis() < end) {
                LOCK.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            JsonArray events = new JsonArray();
            if (queue.events.isEmpty()) {
                JsonObject heartbeat = new JsonObject();
                heartbeat.addProperty("type", "heartbeat");
                heartbeat.addProperty("id", queue.nextEventId++);
                queue.events.add(heartbeat);
            }
            for (JsonObject e : queue.events) events.add(e);
            JsonObject body = success();
            body.addProperty("queue_id", queue.id);
            body.add("events", events);
            return body;
        }
    }

    // ---- users

    private static JsonObject userJson(User user) {
        JsonObject u = new JsonObject();
        u.addProperty("email", user.email());
        u.addProperty("id", user.id);
        u.addProperty("full_name", user.fullName);
        u.addProperty("avatar", user.avatarUrl);
        return u;
    }

    private Object me(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            JsonObject body = success();
            body.addProperty("email", user.email());
            body.addProperty("user_id", user.id);
            body.addProperty("avatar_version", 1);
            body.addProperty("is_admin", false);
            body.addProperty("is_owner", false);
            body.addProperty("is_guest", false);
            body.addProperty("role", 400);
            body.addProperty("is_bot", false);
            body.addProperty("full_name", user.fullName);
            body.addProperty("timezone", "Asia/Dushanbe");
            body.addProperty("is_active", true);
            body.addProperty("date_joined", "2024-01-01T00:00:00Z");
            body.addProperty("avatar_url", user.avatarUrl);
            body.addProperty("delivery_email", user.email());
            body.add("profile_data", new JsonObject());
            body.addProperty("max_message_id", nextMessageId - 1);
            return body;
        }
    }

    private Object presence(User user, BackendServer.Request request) {
        return success();
    }

    private Object userPresence(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            User other = USERS_BY_ID.get(intParam(request, "user_id"));
            if (other == null) return error(400, "No such user", "BAD_REQUEST");
            JsonObject aggregated = new JsonObject();
            aggregated.addProperty("status", now() - other.lastSeen < 140 ? "active" : "idle");
            aggregated.addProperty("timestamp", String.valueOf(other.lastSeen));
            JsonObject presence = new JsonObject();
            presence.add("aggregated", aggregated);
            JsonObject body = success();
            body.add("presence", presence);
            return body;
        }
    }

    // ---- chats and messages

    private static JsonObject messageJson(Message message, User viewer) {
        User sender = USERS_BY_ID.get(message.senderId);
        JsonObject m = new JsonObject();
        m.addProperty("avatar_url", sender.avatarUrl);
        m.addProperty("client", "app");
        m.addProperty("content", message.content);
        m.addProperty("content_type", "text/x-markdown");
        if (message.editHistory.size() > 0) m.add("edit_history", message.editHistory.deepCopy());
        m.addProperty("id", message.id);
        m.addProperty("is_me_messages", false);
        m.addProperty("last_edit_timestamp", message.lastEdit);
        m.add("reactions", message.reactions.deepCopy());
        m.addProperty("recipient_id", message.recipientId());
        m.addProperty("sender_email", sender.email());
        m.addProperty("sender_full_name", sender.fullName);
        m.addProperty("sender_id", sender.id);
        m.addProperty("sender_realm_str", "life");
        m.add("submessages", message.submessages.deepCopy());
        m.addProperty("timestamp", message.timestamp);
        m.add("topic_links", new JsonArray());
        m.addProperty("type", message.isPrivate() ? "private" : "stream");
        if (!message.isPrivate()) {
            m.addProperty("stream_id", message.stream.id);
            m.addProperty("subject", message.topic);
        }
        JsonArray flags = new JsonArray();
        // A message of one's own is read once someone else read it; another's once the viewer did.
        boolean read = message.senderId == viewer.id
                ? message.readBy.stream().anyMatch(id -> id != viewer.id) : message.readBy.contains(viewer.id);
        if (read) flags.add("read");
        m.add("flags", flags);
        return m;
    }

    private static Message send(User sender, int toUserId, Stream stream, String content, String topic) {
        Message message = new Message(nextMessageId++, sender.id, toUserId, stream, content, topic);
        message.readBy.add(sender.id);
        MESSAGES.put(message.id, message);
        for (int id : message.audience()) {
            User member = USERS_BY_ID.get(id);
            JsonObject event = new JsonObject();
            event.addProperty("type", "message");
            event.add("message", messageJson(message, member));
            event.add("flags", new JsonArray());
            queueEvent(id, event);
        }
        return message;
    }

    private Object sendMessage(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            String type = param(request, "type");
            String to = param(request, "to");
            String content = param(request, "content");
            if (content == null || content.trim().isEmpty()) return error(400, "Message must not be empty", "BAD_REQUEST");
            Message message;
            if ("private".equals(type)) {
                JsonElement ids = JsonParser.parseString(to);
                int toId = ids.isJsonArray() ? ids.getAsJsonArray().get(0).getAsInt() : ids.getAsInt();
                if (!USERS_BY_ID.containsKey(toId)) return error(400, "Invalid user ID " + toId, "BAD_REQUEST");
                message = send(user, toId, null, content, "");
            } else {
                Stream stream = streamByName(to);
                if (stream == null || !stream.members.contains(user.id)) return error(400, "Stream '" + to + "' does not exist", "STREAM_DOES_NOT_EXIST");
                String topic = param(request, "topic");
                message = send(user, 0, stream, content, topic == null ? stream.name : topic);
            }
            JsonObject body = success();
            body.addProperty("id", message.id);
            return body;
        }
    }

    /** The messages a narrow selects for the viewer, oldest first. */
    private static List<Message> narrowed(User viewer, String narrow) {
        JsonArray terms = narrow == null || narrow.isEmpty() ? new JsonArray() : JsonParser.parseString(narrow).getAsJsonArray();
        List<Message> found = new ArrayList<>();
        for (Message message : MESSAGES.values()) {
            if (!message.visibleTo(viewer)) continue;
            boolean keep = true;
            for (JsonElement t : terms) {
                JsonObject term = t.getAsJsonObject();
                String operator = term.get("operator").getAsString();
                JsonElement operand = term.get("operand");
                boolean negated = term.has("negated") && term.get("negated").getAsBoolean();
                boolean match;
                switch (operator) {
                    case "pm-with": {
                        int other = operand.isJsonArray() ? operand.getAsJsonArray().get(0).getAsInt() : operand.getAsInt();
                        match = message.isPrivate() && message.partnerOf(viewer) == other;
                        break;
                    }
                    case "stream":
                        match = !message.isPrivate() && message.stream.name.equals(operand.getAsString());
                        break;
                    case "sender":
                        match = message.senderId == operand.getAsInt();
                        break;
                    case "search":
                        match = message.content.toLowerCase(Locale.ROOT).contains(operand.getAsString().toLowerCase(Locale.ROOT));
                        break;
                    default:
                        match = true;
                }
                if (match == negated) keep = false;
            }
            if (keep) found.add(message);
        }
        return found;
    }

    private Object messages(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            List<Message> all = narrowed(user, param(request, "narrow"));
            String anchor = param(request, "anchor");
            int before = Integer.parseInt(param(request, "num_before"));
            int after = Integer.parseInt(param(request, "num_after"));
            int anchorId;
            if (anchor == null || "newest".equals(anchor)) {
                anchorId = Integer.MAX_VALUE;
            } else if ("oldest".equals(anchor)) {
                anchorId = 0;
            } else if ("first_unread".equals(anchor)) {
                anchorId = Integer.MAX_VALUE;
                for (Message m : all) if (!m.readBy.contains(user.id)) { anchorId = m.id; break; }
            } else {
                anchorId = (int) Double.parseDouble(anchor);
            }
            List<Message> older = new ArrayList<>();
            List<Message> newer = new ArrayList<>();
            Message at = null;
            for (Message m : all) {
                if (m.id < anchorId) older.add(m);
                else if (m.id == anchorId) at = m;
                else newer.add(m);
            }
            List<Message> page = new ArrayList<>(older.subList(Math.max(0, older.size() - before), older.size()));
            if (at != null) page.add(at);
            page.addAll(newer.subList(0, Math.min(after, newer.size())));
            JsonArray list = new JsonArray();
            for (Message m : page) list.add(messageJson(m, user));
            JsonObject body = success();
            body.addProperty("anchor", anchorId);
            body.addProperty("found_newest", newer.size() <= after);
            body.addProperty("found_oldest", older.size() <= before);
            body.addProperty("found_anchor", at != null);
            body.addProperty("history_limited", false);
            body.add("messages", list);
            return body;
        }
    }

    private Object editMessage(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Message message = MESSAGES.get(intParam(request, "msg_id"));
            if (message == null || !message.visibleTo(user)) return error(400, "Invalid message(s)", "BAD_REQUEST");
            if (message.senderId != user.id) return error(400, "You don't have permission to edit this message", "BAD_REQUEST");
            String content = param(request, "content");
            JsonObject previous = new JsonObject();
            previous.addProperty("prev_content", message.content);
            previous.addProperty("prev_rendered_content", message.content);
            previous.addProperty("prev_rendered_content_version", 1);
            previous.addProperty("timestamp", now());
            previous.addProperty("user_id", user.id);
            JsonArray older = message.editHistory.deepCopy();
            while (message.editHistory.size() > 0) message.editHistory.remove(0);
            message.editHistory.add(previous);
            message.editHistory.addAll(older);
            JsonObject event = new JsonObject();
            event.addProperty("type", "update_message");
            event.addProperty("user_id", user.id);
            event.addProperty("message_id", message.id);
            event.addProperty("orig_content", message.content);
            event.addProperty("content", content);
            event.addProperty("prev_rendered_content", message.content);
            event.addProperty("prev_rendered_content_version", 1);
            event.addProperty("stream_id", message.isPrivate() ? 0 : message.stream.id);
            message.content = content;
            message.lastEdit = now();
            event.addProperty("edit_timestamp", message.lastEdit);
            queueEvent(message.audience(), event);
            return success();
        }
    }

    private Object deleteMessage(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Message message = MESSAGES.get(intParam(request, "msg_id"));
            if (message == null || !message.visibleTo(user)) return error(400, "Invalid message(s)", "BAD_REQUEST");
            // delete_flag 0 removes the message for everyone (the sender's own only), 1 for the asker alone.
            boolean forEveryone = "0".equals(param(request, "delete_flag"));
            if (forEveryone && message.senderId != user.id) return error(400, "You don't have permission to delete this message", "BAD_REQUEST");
            List<Integer> told = forEveryone ? message.audience() : List.of(user.id);
            if (forEveryone) MESSAGES.remove(message.id);
            else message.hiddenFor.add(user.id);
            JsonObject event = new JsonObject();
            event.addProperty("type", "delete_message");
            JsonArray ids = new JsonArray();
            ids.add(message.id);
            event.add("message_ids", ids);
            event.addProperty("message_id", message.id);
            event.addProperty("message_type", message.isPrivate() ? "private" : "stream");
            event.addProperty("stream_id", message.isPrivate() ? 0 : message.stream.id);
            queueEvent(told, event);
            return success();
        }
    }

    private Object deleteChat(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Message message = MESSAGES.get(intParam(request, "msg_id"));
            if (message == null || !message.visibleTo(user) || !message.isPrivate()) return error(400, "Invalid message(s)", "BAD_REQUEST");
            int partner = message.partnerOf(user);
            int newest = 0;
            for (Message m : MESSAGES.values()) if (m.isPrivate() && m.audience().contains(user.id) && m.partnerOf(user) == partner) newest = Math.max(newest, m.id);
            user.clearedUpTo.put(partner, newest);
            return success();
        }
    }

    private Object markRead(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            JsonArray ids = JsonParser.parseString(param(request, "messages")).getAsJsonArray();
            JsonArray marked = new JsonArray();
            Set<Integer> told = new LinkedHashSet<>();
            told.add(user.id);
            for (JsonElement e : ids) {
                Message message = MESSAGES.get(e.getAsInt());
                if (message == null || !message.visibleTo(user) || !message.readBy.add(user.id)) continue;
                marked.add(message.id);
                told.add(message.senderId);
            }
            queueRead(marked, new ArrayList<>(told));
            return success();
        }
    }

    /** Tells [told] that the messages [ids] are read now (nothing when there are none). */
    private static void queueRead(JsonArray ids, List<Integer> told) {
        if (ids.size() == 0) return;
        JsonObject event = new JsonObject();
        event.addProperty("type", "update_message_flags");
        event.addProperty("flag", "read");
        event.addProperty("operation", "add");
        event.add("messages", ids);
        queueEvent(told, event);
    }

    private Object typing(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            JsonElement to = JsonParser.parseString(param(request, "to"));
            JsonObject sender = new JsonObject();
            sender.addProperty("user_id", user.id);
            sender.addProperty("email", user.email());
            JsonObject event = new JsonObject();
            event.addProperty("type", "typing");
            event.addProperty("op", param(request, "op"));
            event.add("sender", sender);
            if (to.isJsonArray()) {
                for (JsonElement id : to.getAsJsonArray()) queueEvent(id.getAsInt(), event);
            } else {
                queueEvent(to.getAsInt(), event);
            }
            return success();
        }
    }

    private Object reaction(User user, BackendServer.Request request, boolean add) {
        synchronized (LOCK) {
            Message message = MESSAGES.get(intParam(request, "message_id"));
            if (message == null || !message.visibleTo(user)) return error(400, "Invalid message(s)", "BAD_REQUEST");
            String emoji = param(request, "emoji_name");
            JsonObject existing = null;
            for (JsonElement r : message.reactions) {
                JsonObject o = r.getAsJsonObject();
                if (o.get("user_id").getAsInt() == user.id && o.get("emoji_name").getAsString().equals(emoji)) existing = o;
            }
            if (add == (existing != null)) return error(400, add ? "Reaction already exists." : "Reaction doesn't exist.", "REACTION_" + (add ? "ALREADY_EXISTS" : "DOES_NOT_EXIST"));
            JsonObject reaction = new JsonObject();
            reaction.addProperty("emoji_name", emoji);
            reaction.addProperty("emoji_code", Integer.toHexString(emoji.hashCode() & 0xffff));
            reaction.addProperty("reaction_type", "unicode_emoji");
            reaction.addProperty("user_id", user.id);
            reaction.addProperty("message_id", message.id);
            reaction.add("user", userJson(user));
            if (add) message.reactions.add(reaction);
            else message.reactions.remove(existing);
            JsonObject event = reaction.deepCopy();
            event.addProperty("type", "reaction");
            event.addProperty("op", add ? "add" : "remove");
            queueEvent(message.audience(), event);
            return success();
        }
    }

    private Object submessage(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Message message = MESSAGES.get(intParam(request, "message_id"));
            if (message == null || !message.visibleTo(user)) return error(400, "Invalid message(s)", "BAD_REQUEST");
            JsonObject sub = new JsonObject();
            sub.addProperty("id", nextSubmessageId++);
            sub.addProperty("message_id", message.id);
            sub.addProperty("sender_id", user.id);
            sub.addProperty("msg_type", param(request, "msg_type"));
            sub.addProperty("content", param(request, "content"));
            sub.addProperty("txn_id", param(request, "txn_id"));
            message.submessages.add(sub);
            JsonObject event = new JsonObject();
            event.addProperty("type", "submessage");
            event.addProperty("msg_type", sub.get("msg_type").getAsString());
            event.addProperty("content", sub.get("content").getAsString());
            event.addProperty("message_id", message.id);
            event.addProperty("submessage_id", sub.get("id").getAsInt());
            event.addProperty("sender_id", user.id);
            event.add("txn_id", sub.get("txn_id"));
            queueEvent(message.audience(), event);
            return success();
        }
    }

    /** The chat list rows (ChatListInfo) of a user: one per partner and one per group, newest first. */
    private Object chatList(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Map<Integer, Message> lastWithPartner = new LinkedHashMap<>();
            Map<Integer, Integer> unreadFromPartner = new HashMap<>();
            Map<Integer, Message> lastInStream = new LinkedHashMap<>();
            Map<Integer, Integer> unreadInStream = new HashMap<>();
            for (Message m : MESSAGES.values()) {
                if (!m.visibleTo(user)) continue;
                boolean unread = m.senderId != user.id && !m.readBy.contains(user.id);
                if (m.isPrivate()) {
                    lastWithPartner.put(m.partnerOf(user), m);
                    if (unread) unreadFromPartner.merge(m.partnerOf(user), 1, Integer::sum);
                } else {
                    lastInStream.put(m.stream.id, m);
                    if (unread) unreadInStream.merge(m.stream.id, 1, Integer::sum);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Integer, Message> e : lastWithPartner.entrySet()) {
                User partner = USERS_BY_ID.get(e.getKey());
                Message last = e.getValue();
                JsonObject row = chatRow(user, last, partner.id, last.recipientId(), partner.login, contactName(user, partner), partner.avatarUrl);
                row.addProperty("count_status_unred", unreadFromPartner.getOrDefault(partner.id, 0));
                row.addProperty("is_muted", user.mutedUsers.contains(partner.id));
                rows.add(row);
            }
            for (Stream stream : STREAMS.values()) {
                if (!stream.members.contains(user.id)) continue;
                Message last = lastInStream.get(stream.id);
                JsonObject row = chatRow(user, last, stream.recipientId, stream.recipientId, stream.name, stream.description,
                        stream.icon == null ? "group" : stream.icon);
                if (last == null) {
                    row.addProperty("message_id", -stream.recipientId);
                    row.addProperty("date_sent", stream.created);
                }
                row.addProperty("count_status_unred", unreadInStream.getOrDefault(stream.id, 0));
                row.addProperty("is_muted", stream.mutedBy.contains(user.id));
                rows.add(row);
            }
            rows.sort((a, b) -> Long.compare(b.get("date_sent").getAsLong(), a.get("date_sent").getAsLong()));
            JsonArray chats = new JsonArray();
            rows.forEach(chats::add);
            JsonObject body = success();
            body.add("chats", chats);
            return body;
        }
    }

    /** The name under which the viewer's phone book, as its contacts sync sent it, holds the partner; else the partner's own. */
    private static String contactName(User viewer, User partner) {
        for (Map.Entry<String, Map<String, JsonObject>> book : CONTACT_BOOKS.entrySet()) {
            if (!login(book.getKey()).equals(viewer.login)) continue;
            for (JsonObject contact : book.getValue().values()) {
                for (JsonElement p : contact.getAsJsonArray("phones")) {
                    String digits = p.getAsString().replaceAll("[^0-9]", "");
                    if (!digits.isEmpty() && partner.login.endsWith(digits)) return contact.get("name").getAsString();
                }
            }
        }
        return partner.fullName;
    }

    private static JsonObject chatRow(User viewer, Message last, int userId, int recipientId, String fullName, String description, String avatar) {
        JsonObject row = new JsonObject();
        row.addProperty("my_recipient_id", viewer.recipientId);
        row.addProperty("full_name", fullName);
        row.addProperty("msg", last == null ? "" : last.content);
        row.addProperty("message_id", last == null ? 0 : last.id);
        row.addProperty("recipient_id", recipientId);
        row.addProperty("user_id", userId);
        row.addProperty("realm_id", 1);
        row.addProperty("delivery_email", last == null ? "" : USERS_BY_ID.get(last.senderId).email());
        row.addProperty("avatar_source", "G");
        row.addProperty("avatar_version", 1);
        row.addProperty("date_sent", last == null ? 0 : last.timestamp);
        row.addProperty("flags", 0);
        boolean read = last != null && (last.senderId == viewer.id
                ? last.readBy.stream().anyMatch(id -> id != viewer.id) : last.readBy.contains(viewer.id));
        row.addProperty("status_read", read ? 1 : 0);
        row.addProperty("description", description);
        row.addProperty("avatar_url", avatar);
        return row;
    }

    private Object unreadChats(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Set<String> chats = new LinkedHashSet<>();
            for (Message m : MESSAGES.values()) {
                if (m.visibleTo(user) && m.senderId != user.id && !m.readBy.contains(user.id)) {
                    chats.add(m.isPrivate() ? "u" + m.senderId : "s" + m.stream.id);
                }
            }
            JsonObject body = success();
            body.addProperty("unread_chat", chats.size());
            return body;
        }
    }

    // ---- muting

    private Object muteUser(User user, BackendServer.Request request, boolean mute) {
        synchronized (LOCK) {
            int other = intParam(request, "muted_user_id");
            if (!USERS_BY_ID.containsKey(other) || other == user.id) return error(400, "No such user", "BAD_REQUEST");
            if (mute) user.mutedUsers.add(other);
            else user.mutedUsers.remove(other);
            return success();
        }
    }

    private Object subscriptionProperties(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            for (JsonElement e : JsonParser.parseString(param(request, "subscription_data")).getAsJsonArray()) {
                JsonObject change = e.getAsJsonObject();
                Stream stream = change.get("stream_id").isJsonNull() ? null : STREAMS.get(change.get("stream_id").getAsInt());
                if (stream == null || !stream.members.contains(user.id)) return error(400, "Invalid stream ID", "BAD_REQUEST");
                if ("is_muted".equals(change.get("property").getAsString())) {
                    if (change.get("value").getAsBoolean()) stream.mutedBy.add(user.id);
                    else stream.mutedBy.remove(user.id);
                }
            }
            return success();
        }
    }

    // ---- groups

    private static Stream streamByName(String name) {
        for (Stream s : STREAMS.values()) if (s.name.equals(name)) return s;
        return null;
    }

    /** The users a principals list names: ids or emails ("login@domain"). */
    private static List<User> principals(String json) {
        List<User> users = new ArrayList<>();
        if (json == null) return users;
        for (JsonElement p : JsonParser.parseString(json).getAsJsonArray()) {
            User u = null;
            if (p.getAsJsonPrimitive().isNumber()) {
                u = USERS_BY_ID.get(p.getAsInt());
            } else {
                String s = p.getAsString();
                u = USERS.get(s.contains("@") ? s.substring(0, s.indexOf('@')) : s);
            }
            if (u != null) users.add(u);
        }
        return users;
    }

    /** A new group with its admin as its first member. */
    private static Stream newStream(String name, String description, User admin) {
        Stream stream = new Stream(nextStreamId++, name, admin.id);
        stream.description = description;
        stream.members.add(admin.id);
        STREAMS.put(stream.id, stream);
        return stream;
    }

    /** Creates the groups that subscriptions names ([{"name": ..., "description": ...}]) or adds the principals to them. */
    private Object subscribe(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            List<User> users = principals(param(request, "principals"));
            if (users.isEmpty()) users.add(user);
            Integer id = null;
            for (JsonElement e : JsonParser.parseString(param(request, "subscriptions")).getAsJsonArray()) {
                JsonObject sub = e.isJsonObject() ? e.getAsJsonObject() : null;
                String name = sub != null ? sub.get("name").getAsString() : e.getAsString();
                Stream stream = streamByName(name);
                if (stream == null) {
                    stream = newStream(name, sub != null && sub.has("description") ? sub.get("description").getAsString() : null, user);
                } else if (!stream.members.contains(user.id)) {
                    return error(400, "Not in the group", "BAD_REQUEST");
                }
                for (User u : users) if (!stream.members.contains(u.id)) stream.members.add(u.id);
                id = stream.id;
            }
            JsonObject body = success();
            body.addProperty("stream_id", id);
            return body;
        }
    }

    private Object unsubscribe(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            List<User> users = principals(param(request, "principals"));
            if (users.isEmpty()) users.add(user);
            JsonArray removed = new JsonArray();
            JsonArray notRemoved = new JsonArray();
            for (JsonElement e : JsonParser.parseString(param(request, "subscriptions")).getAsJsonArray()) {
                String name = e.isJsonObject() ? e.getAsJsonObject().get("name").getAsString() : e.getAsString();
                Stream stream = streamByName(name.trim());
                // One leaves a group oneself; only its admin removes others.
                boolean allowed = stream != null && stream.members.contains(user.id)
                        && (users.size() == 1 && users.get(0) == user || stream.adminId == user.id);
                for (User u : users) {
                    if (allowed && stream.members.remove(Integer.valueOf(u.id))) removed.add(name);
                    else notRemoved.add(name);
                }
            }
            JsonObject body = success();
            body.add("removed", removed);
            body.add("not_removed", notRemoved);
            return body;
        }
    }

    private Object updateStream(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Stream stream = STREAMS.get(intParam(request, "stream_id"));
            if (stream == null || !stream.members.contains(user.id)) return error(400, "Invalid stream ID", "BAD_REQUEST");
            String description = param(request, "description");
            if (description != null) stream.description = description;
            return success();
        }
    }

    private Object streamId(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Stream stream = streamByName(param(request, "stream"));
            if (stream == null) return error(400, "Invalid stream name", "STREAM_DOES_NOT_EXIST");
            JsonObject body = success();
            body.addProperty("stream_id", stream.id);
            return body;
        }
    }

    private Object members(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Stream stream = STREAMS.get(intParam(request, "stream_id"));
            if (stream == null || !stream.members.contains(user.id)) return error(400, "Invalid stream ID", "BAD_REQUEST");
            JsonArray subscribers = new JsonArray();
            for (int id : stream.members) {
                User u = USERS_BY_ID.get(id);
                JsonObject s = new JsonObject();
                s.addProperty("user_id", u.id);
                s.addProperty("full_name", u.fullName);
                s.addProperty("avatar_url", u.avatarUrl);
                s.addProperty("phone", u.login);
                s.addProperty("is_admin", stream.adminId == u.id);
                subscribers.add(s);
            }
            JsonObject info = new JsonObject();
            info.addProperty("stream_description", stream.description);
            info.addProperty("date_created", stream.created);
            info.addProperty("admin_user_id", stream.adminId);
            info.addProperty("stream_name", stream.name);
            info.addProperty("icon", stream.icon);
            JsonObject body = success();
            body.add("subscribers", subscribers);
            body.add("info", info);
            return body;
        }
    }

    // ---- files, avatars, stickers

    /** The first file part of a multipart body: its name and bytes, or null. */
    private static Object[] filePart(BackendServer.Request request) {
        byte[] raw = request.raw;
        String contentType = request.header("Content-Type");
        if (raw == null || contentType == null || !contentType.contains("boundary=")) return null;
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(mark))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("filename=")) continue;
            String headers = part.substring(0, headerEnd);
            String name = headers.substring(headers.indexOf("filename=") + 9).split("[\r\n;]")[0].replace("\"", "").trim();
            String body = part.substring(headerEnd + 4);
            if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
            return new Object[] {name.isEmpty() ? "file" : name, body.getBytes(StandardCharsets.ISO_8859_1)};
        }
        return null;
    }

    private static String store(Object[] file) {
        String path = "user_uploads/1/" + Integer.toHexString(RANDOM.nextInt(0x1000000)) + "/" + file[0];
        UPLOADS.put(path, (byte[]) file[1]);
        return path;
    }

    private Object upload(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Object[] file = filePart(request);
            if (file == null) return error(400, "You must specify a file to upload", "BAD_REQUEST");
            JsonObject body = success();
            body.addProperty("uri", "/" + store(file));
            return body;
        }
    }

    private Object download(BackendServer.Request request) {
        synchronized (LOCK) {
            byte[] bytes = UPLOADS.get(request.path.substring(request.path.indexOf("/user_uploads/") + 1));
            return bytes == null ? error(404, "File not found", "NOT_FOUND") : bytes;
        }
    }

    private Object ownAvatar(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            Object[] file = filePart(request);
            if (file == null) return error(400, "You must upload exactly one avatar.", "BAD_REQUEST");
            user.avatarUrl = store(file);
            return success();
        }
    }

    private Object deleteOwnAvatar(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            user.avatarUrl = "avatar/default.png";
            return success();
        }
    }

    private Object streamAvatar(User user, BackendServer.Request request) {
        synchronized (LOCK) {
            String text = new String(request.raw == null ? new byte[0] : request.raw, StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher id = java.util.regex.Pattern.compile("name=\"stream_id\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(\\d+)").matcher(text);
            Stream stream = id.find() ? STREAMS.get(Integer.parseInt(id.group(1))) : null;
            Object[] file = filePart(request);
            if (stream == null || !stream.members.contains(user.id) || file == null) return error(400, "Invalid stream ID", "BAD_REQUEST");
            stream.icon = store(file);
            return success();
        }
    }

    private Object stickers(User user, BackendServer.Request request) {
        JsonArray groups = new JsonArray();
        for (String group : new String[] {"smiles", "animals"}) {
            JsonObject g = new JsonObject();
            g.addProperty("group_name", group);
            JsonArray urls = new JsonArray();
            // paths under the stickers' folder (local-static/stikers), as the app joins them
            for (int i = 1; i <= 4; i++) urls.add("/" + group + "/" + i + ".png");
            g.add("urls", urls);
            groups.add(g);
        }
        JsonObject body = success();
        body.add("stikers", groups);
        return body;
    }

    // ---- api.example: contacts, SMS, calls' log

    /** The contacts whose phones belong to subscribers, with their messenger ids (ContactLife). */
    private static JsonArray lifeContacts(EntryEndpoints.Account account) {
        JsonArray found = new JsonArray();
        Map<String, JsonObject> book = CONTACT_BOOKS.getOrDefault(account.phone, Map.of());
        for (Map.Entry<String, JsonObject> contact : book.entrySet()) {
            for (JsonElement p : contact.getValue().getAsJsonArray("phones")) {
                String phone = p.getAsString();
                String digits = phone.replaceAll("[^0-9]", "");
                EntryEndpoints.Account other = null;
                for (EntryEndpoints.Account a : EntryEndpoints.ACCOUNTS.values()) {
                    if (!digits.isEmpty() && a.phone.replaceAll("[^0-9]", "").endsWith(digits)) other = a;
                }
                if (other == null) continue;
                JsonObject life = new JsonObject();
                life.addProperty("contact_id", contact.getKey());
                life.addProperty("name", contact.getValue().get("name").getAsString());
                life.addProperty("phone", phone);
                life.addProperty("messenger_id", user(other.phone).id);
                found.add(life);
            }
        }
        return found;
    }

    private Object syncContacts(EntryEndpoints.Account account, BackendServer.Request request) {
        synchronized (LOCK) {
            Map<String, JsonObject> book = CONTACT_BOOKS.computeIfAbsent(account.phone, p -> new LinkedHashMap<>());
            for (JsonElement e : request.json().getAsJsonArray("contacts")) {
                JsonObject c = e.getAsJsonObject();
                book.put(c.get("contact_id").getAsString(), c);
            }
            return lifeContacts(account);
        }
    }

    private Object deleteContacts(EntryEndpoints.Account account, BackendServer.Request request) {
        synchronized (LOCK) {
            Map<String, JsonObject> book = CONTACT_BOOKS.computeIfAbsent(account.phone, p -> new LinkedHashMap<>());
            for (JsonElement e : request.json().getAsJsonArray("contacts")) book.remove(e.getAsString());
            return lifeContacts(account);
        }
    }

    private Object sms(EntryEndpoints.Account account, BackendServer.Request request) {
        JsonObject sms = request.json();
        String receiver = sms.get("receiver").getAsString();
        String line = "SMS from " + account.phone + " to " + receiver + ": " + sms.get("message").getAsString();
        server.record(line);
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        body.addProperty("message", "The SMS has been sent");
        body.addProperty("text", sms.get("message").getAsString());
        return body;
    }

    private Object callLog(EntryEndpoints.Account account, BackendServer.Request request) {
        synchronized (CALL_LOGS) {
            JsonObject entry = request.json();
            entry.addProperty("subscriber", account.phone);
            entry.addProperty("device_id", request.header("device_id"));
            CALL_LOGS.add(entry);
        }
        return "";
    }
}
