// Stand-in for the native plib client, written from the project's callers: a small in-process
// messenger backend shared by every Client of the process. It keeps users (registration by a
// one-time code, profile, uploaded contacts, blacklist, status, route, push token), chats with
// members and stored messages (per-chat msg_index, global sm_id and history index), files in
// memory, and answers each request from that state with the response and the indications the
// callers wait for. Result codes: TorronorAPI_Result / TorronorAPI_Chats_Reslt values.
package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

public final class PlibBackend {
  private static final PlibBackend INSTANCE = new PlibBackend();

  public static PlibBackend get() { return INSTANCE; }

  static final int OK = TorronorAPI_Result.ok.swigValue();
  static final int NOT_FOUND = TorronorAPI_Result.not_found.swigValue();
  static final int BAD = TorronorAPI_Result.bad_request.swigValue();
  static final int UNAUTH = TorronorAPI_Result.unauthorized.swigValue();
  static final int C_OK = TorronorAPI_Chats_Reslt.ok.swigValue();
  static final int C_NO_CHAT = TorronorAPI_Chats_Reslt.no_chat.swigValue();
  static final int C_LAST = TorronorAPI_Chats_Reslt.last.swigValue();
  static final int C_NO_MSG = TorronorAPI_Chats_Reslt.no_msg.swigValue();
  static final int C_NO_SUB = TorronorAPI_Chats_Reslt.no_subscriber.swigValue();
  static final int C_PARAM = TorronorAPI_Chats_Reslt.error_param.swigValue();

  static final short ST_SENT = 1, ST_DELIVERED = 2, ST_READ = 4;
  static final short EX_EXISTS = 1, EX_DELETED = 2;

  static final class User {
    final String number;
    String devId = "";
    boolean registered;
    String pendingCode;
    final H.Rec profile = new H.Rec("Contact");
    final LinkedHashMap<String, H.Rec> contacts = new LinkedHashMap<>(); // num -> Contact
    final Set<String> blacklist = new LinkedHashSet<>();
    final List<H.Rec> calls = new ArrayList<>();
    short status = 1;
    short route;
    String pushToken = "";
    String avatarHash = "";
    long profileHindex;
    Client client;
    User(String number) { this.number = number; profile.put("num", number); }
  }

  static final class Member { final String num; boolean admin; boolean del; long readIndex; Member(String n) { num = n; } }

  static final class ChatRoom {
    final BigInteger id;
    final boolean priv;
    String name = "", description = "", avatar = "", owner = "", created;
    final LinkedHashMap<String, Member> members = new LinkedHashMap<>();
    final List<H.Rec> msgs = new ArrayList<>(); // Msg records, msg_index = position + 1
    long hindex;
    boolean deleted;
    ChatRoom(BigInteger id, boolean priv) { this.id = id; this.priv = priv; }
  }

  static final class FileData { byte[] data = new byte[0]; String ext = "", name = ""; long full; }

  private final Map<String, User> users = new HashMap<>();
  private final Map<BigInteger, ChatRoom> chats = new LinkedHashMap<>();
  private final Map<Long, FileData> files = new HashMap<>();
  private final Map<BigInteger, Long> msgFiles = new HashMap<>(); // sm_id -> file hash
  private final Map<BigInteger, Long> chatAvatars = new HashMap<>();
  private long hindex = 0, nextChat = 1000, nextSm = 1;
  private final Random random = new Random();

  private PlibBackend() {}

  // ---------- public helpers for tests and the stand-in's users ----------

  /** The one-time code sent ("by SMS") to a number waiting for registration, or null. */
  public synchronized String pendingCode(String number) {
    User u = users.get(number);
    return u == null ? null : u.pendingCode;
  }

  /** Registers a subscriber directly (as if an earlier registration had succeeded). */
  public synchronized void register(String number, String devId) {
    User u = user(number);
    u.registered = true;
    u.devId = devId;
  }

  /**
   * The connection of number's client drops (as when the device loses its network): the session
   * ends, and the client reports it offline, as plib does when its socket goes.
   */
  public synchronized void dropConnection(String number) {
    User u = users.get(number);
    Client c = u == null ? null : u.client;
    if (c == null) return;
    clientGone(c);
    c.deliver(0, rsp("Offline_Rsp", OK));
  }

  public synchronized void reset() {
    users.clear(); chats.clear(); files.clear(); msgFiles.clear(); chatAvatars.clear();
    hindex = 0; nextChat = 1000; nextSm = 1;
  }

  // ---------- dispatch ----------

  synchronized void clientGone(Client c) {
    User u = users.get(c.number);
    if (u != null && u.client == c) u.client = null;
    c.online = false;
  }

  synchronized void handle(Client c, long rid, H.Rec q) {
    String t = q.type;
    switch (t) {
      case "SetSubcriberInfo_Req": {
        c.number = q.s("number"); c.devId = q.s("DevID"); c.uid = q.s("UID");
        user(c.number);
        reply(c, rid, rsp("SetSubcriberInfo_Rsp", c.number.isEmpty() ? BAD : OK));
        return;
      }
      case "Online_Req": online(c, rid); return;
      case "RegistrationRequired_Cnf": {
        User u = users.get(c.number);
        if (u != null && u.pendingCode != null && u.pendingCode.equals(q.s("code"))) {
          u.pendingCode = null; u.registered = true; u.devId = c.devId;
          online(c, rid);
        } else {
          reply(c, rid, new H.Rec("RegistrationRequired_Ind").put("error_code", true));
        }
        return;
      }
      case "Offline_Req": c.online = false; clientGone(c); reply(c, rid, rsp("Offline_Rsp", OK)); return;
      case "Ping_Req": reply(c, rid, rsp("Ping_Rsp", OK)); return;
      case "Ping_Cnf": case "Msg_Cnf_": return;
      default: break;
    }
    User me = c.online ? users.get(c.number) : null;
    if (me == null) {
      // every other service needs an online, registered session
      reply(c, rid, rsp(answerType(t), UNAUTH));
      return;
    }
    switch (t) {
      case "Logout_Req": case "LogoutAll_Req":
        me.registered = false; me.client = null; c.online = false;
        reply(c, rid, rsp(t.replace("_Req", "_Rsp"), OK)); return;
      case "PushToken_Req": me.pushToken = q.s("token"); reply(c, rid, rsp("PushToken_Rsp", OK)); return;
      case "PushClearCalls_Req": reply(c, rid, rsp("PushClearCalls_Rsp", OK)); return;
      case "SetUserStatus_Req": me.status = (short) q.l("status"); reply(c, rid, rsp("SetUserStatus_Rsp", OK)); notifyStatus(me); return;
      case "GetStatus_Req": reply(c, rid, rsp("GetStatus_Rsp", OK).put("status", me.status).put("user_status", me.status).put("user_status_data_time", now()).put("status_data_time", now())); return;
      case "GetSubsriberStatus_Req": {
        User u = users.get(q.s("num"));
        reply(c, rid, rsp("GetSubsriberStatus_Rsp", u == null ? NOT_FOUND : OK).put("num", q.s("num"))
            .put("status", (short) (u != null && u.client != null ? 1 : 0)).put("status_data_time", now())
            .put("user_status", u == null ? (short) 0 : u.status).put("user_status_data_time", now()));
        return;
      }
      case "GetSubsribersStatus_Req": {
        H.Rec r = rsp("GetSubsribersStatus_Rsp", OK);
        H.Rec nums = r.sub("nums", "StringVector"), sts = r.sub("statuses", "StringVector");
        for (String n : me.contacts.keySet()) {
          User u = users.get(n);
          if (u == null || !u.registered) continue;
          nums.add(n); sts.add(u.client != null ? "1" : "0");
        }
        reply(c, rid, r); return;
      }
      case "GetRouteDirection_Req": reply(c, rid, rsp("GetRouteDirection_Rsp", OK).put("direction", me.route)); return;
      case "SetRouteDirection_Req": me.route = (short) q.l("direction"); reply(c, rid, rsp("SetRouteDirection_Rsp", OK)); return;
      case "Billing_Balance_Req": // the SIM balance that the cabinet's stand-in keeps for this number
        reply(c, rid, rsp("Billing_Balance_Rsp", OK).put("balance", String.format(Locale.US, "%.2f", backend.standin.MlpcEndpoints.sim(me.number).balance))); return;
      case "BL_Add_Req": me.blacklist.add(q.s("block_user")); reply(c, rid, rsp("BL_Add_Rsp", OK)); return;
      case "BL_Del_Req": reply(c, rid, rsp("BL_Del_Rsp", me.blacklist.remove(q.s("block_user")) ? OK : NOT_FOUND)); return;
      case "BL_Get_Req": {
        H.Rec r = rsp("BL_Get_Rsp", OK);
        H.Rec l = r.sub("list", "StringVector");
        for (String n : me.blacklist) l.add(n);
        reply(c, rid, r); return;
      }
      case "CS_PutMe_Req": {
        H.Rec ct = q.sub("contact", "Contact").copy();
        me.profile.f.putAll(ct.f);
        // the request may also carry the changed fields directly
        for (String k : new String[] {"name", "lang", "pinbot"}) if (q.get(k) != null) me.profile.put(k, q.get(k));
        if (q.get("avatar") != null) me.avatarHash = q.s("avatar");
        me.profile.put("num", me.number).put("torronor", true).put("hindex", BigInteger.valueOf(me.profileHindex = ++hindex));
        if (!me.avatarHash.isEmpty()) me.profile.put("avatar", me.avatarHash);
        // the pinned chat bot is a field of the answer itself (the client reads rsp.pinbot)
        reply(c, rid, rsp("CS_PutMe_Rsp", OK).put("contact", me.profile.copy()).put("pinbot", me.profile.get("pinbot"))); return;
      }
      case "CS_GetMe_Req":
        me.profile.put("num", me.number).put("torronor", true);
        reply(c, rid, rsp("CS_GetMe_Rsp", OK).put("contact", me.profile.copy()).put("pinbot", me.profile.get("pinbot"))); return;
      case "CS_PutContacts_Req": {
        H.Rec in = q.sub("contacts", "ContactVector");
        H.Rec r = rsp("CS_PutContacts_Rsp", OK);
        H.Rec out = r.sub("contacts", "ContactVector");
        for (int i = 0; i < in.size(); i++) {
          String n = ((H.Rec) in.at(i)).s("num");
          if (n.isEmpty()) continue;
          H.Rec ct = contactOf(n);
          me.contacts.put(n, ct);
          out.add(ct.copy());
        }
        reply(c, rid, r); return;
      }
      case "CS_DelContacts_Req": {
        H.Rec in = q.sub("numbers", "StringVector");
        List<String> nums = new ArrayList<>();
        for (int i = 0; i < in.size(); i++) nums.add((String) in.at(i));
        H.Rec cts = q.sub("contacts", "ContactVector");
        for (int i = 0; i < cts.size(); i++) nums.add(((H.Rec) cts.at(i)).s("num"));
        for (String n : nums) {
          H.Rec ct = me.contacts.get(n);
          if (ct != null) ct.put("del", true).put("hindex", BigInteger.valueOf(++hindex));
        }
        reply(c, rid, rsp("CS_DelContacts_Rsp", OK)); return;
      }
      case "CS_GetProfiles_Req": {
        long from = q.b("index").longValue();
        H.Rec r = rsp("CS_GetProfiles_Rsp", OK).put("last", true);
        H.Rec out = r.sub("contacts", "ContactVector");
        for (String n : me.contacts.keySet()) {
          H.Rec ct = contactOf(n);
          // a non-user's record is made anew with a new index each time: only its stored one tells a change
          long changed = ct.z("torronor") ? ct.b("hindex").longValue() : 0;
          if (changed > from || me.contacts.get(n).b("hindex").longValue() > from) out.add(ct);
        }
        reply(c, rid, r); return;
      }
      case "Chat_CreatePrivate_Req": {
        String other = q.s("number");
        // a number that doesn't use the messenger gets its private chat too (a GSM chat: the app's messages go as SMS)
        ChatRoom room = null;
        for (ChatRoom r : chats.values())
          if (r.priv && !r.deleted && r.members.containsKey(me.number) && r.members.containsKey(other)) room = r;
        int code = C_OK;
        if (room == null) {
          room = newChat(true, me.number);
          room.members.put(other, new Member(other));
        } else code = TorronorAPI_Chats_Reslt.chat_exists.swigValue();
        H.Rec r = rsp("Chat_CreatePrivate_Rsp", code == C_OK || code == TorronorAPI_Chats_Reslt.chat_exists.swigValue() ? C_OK : code)
            .put("chat_id", room.id).put("hindex", BigInteger.valueOf(room.hindex)).put("start_msg_index", BigInteger.ONE);
        H.Rec nums = r.sub("numbers", "StringVector");
        for (String n : room.members.keySet()) nums.add(n);
        reply(c, rid, r);
        changed(room, me.number);
        return;
      }
      case "Chat_CreateGroup_Req": {
        ChatRoom room = newChat(false, me.number);
        room.name = q.s("name"); room.description = q.s("description");
        room.members.get(me.number).admin = !q.z("no_admin");
        H.Rec nums = q.sub("numbers", "StringVector");
        for (int i = 0; i < nums.size(); i++) { String n = (String) nums.at(i); if (!n.isEmpty()) room.members.put(n, new Member(n)); }
        reply(c, rid, rsp("Chat_CreateGroup_Rsp", C_OK).put("chat_id", room.id).put("hindex", BigInteger.valueOf(room.hindex)).put("numbers", numbers(room)));
        changed(room, me.number);
        return;
      }
      case "Chat_GetList_Req": case "Chat_CheckList_Req": {
        long from = q.b("index").longValue();
        H.Rec r = rsp(answerType(t), C_OK).put("last", true);
        H.Rec v = r.sub("chats", "ChatVector");
        for (ChatRoom room : chats.values())
          if (room.members.containsKey(me.number) && room.hindex > from) v.add(chatRec(room, me.number));
        // a chat list comes as pages, here one, the last (ok and no_chat carry no chats); a check only says the list is current
        if (t.equals("Chat_GetList_Req")) r.put("rsp", v.size() > 0 ? C_LAST : C_NO_CHAT);
        reply(c, rid, r); return;
      }
      default: break;
    }
    if (t.startsWith("Chat_") || t.equals("Msg_Req") || t.equals("Rep_Req") || t.equals("DelMsg_Req")
        || t.equals("ReplaceMsg_Req") || t.equals("Typing_Req") || t.equals("Msg_Cnf") || t.equals("Rep_Cnf")) {
      chatRequest(c, me, rid, q);
      return;
    }
    if (t.startsWith("FS_")) { fileRequest(c, me, rid, q); return; }
    switch (t) {
      case "Dial_Req": {
        String callId = q.s("call_id").isEmpty() ? "call-" + (++hindex) : q.s("call_id");
        User callee = users.get(q.s("dnum"));
        H.Rec call = new H.Rec("Call").put("call_id", callId).put("num", q.s("dnum")).put("date_time", now())
            .put("is_gsm", q.l("channel") != 0).put("hindex", BigInteger.valueOf(++hindex));
        me.calls.add(call);
        // the answer names the caller as snum and the number dialled as dnum, as the request, Dial_Ind and Cancel_Rsp do;
        // a GSM call (channel 1) reaches any number, a messenger call only a user
        reply(c, rid, rsp("Dial_Rsp", callee == null && q.l("channel") == 0 ? NOT_FOUND : OK).put("call_id", callId).put("snum", me.number)
            .put("dnum", q.s("dnum")).put("voice_server", "127.0.0.1:5061"));
        if (callee != null) {
          callee.calls.add(call.copy().put("num", me.number).put("is_incoming", true).put("hindex", BigInteger.valueOf(++hindex)));
          if (callee.client != null) callee.client.deliver(0, new H.Rec("Dial_Ind").put("call_id", callId).put("snum", me.number)
              .put("dnum", callee.number).put("voice_server", "127.0.0.1:5061").put("channel", (short) q.l("channel")));
        }
        return;
      }
      case "Dial_Cnf": return;
      case "Cancel_Req": {
        User other = users.get(q.s("dnum"));
        // a call cancelled before it was answered is missed for its callee (the calls badge counts it)
        for (User u : new User[] {me, other}) if (u != null) for (H.Rec call : u.calls)
          if (call.s("call_id").equals(q.s("call_id")) && call.z("is_incoming")) call.put("is_missed", true);
        H.Rec r = rsp("Cancel_Rsp", OK).put("call_id", q.s("call_id")).put("snum", me.number).put("dnum", q.s("dnum"));
        reply(c, rid, r);
        if (other != null && other.client != null) other.client.deliver(0, r.copy());
        return;
      }
      case "CallsBadge_Req": {
        long missed = me.calls.stream().filter(x -> x.z("is_missed")).count();
        reply(c, rid, rsp("CallsBadge_Rsp", OK).put("badge", missed)); return;
      }
      case "CallHistory_Req": {
        long from = q.b("hindex").longValue();
        H.Rec r = rsp("CallHistory_Rsp", OK).put("last", true);
        H.Rec v = r.sub("calls", "CallVector");
        for (H.Rec call : me.calls) if (call.b("hindex").longValue() > from) v.add(call.copy());
        reply(c, rid, r); return;
      }
      case "CallHistoryDel_Req": {
        String id = q.s("call_id");
        me.calls.removeIf(x -> x.s("call_id").equals(id));
        reply(c, rid, rsp("CallHistoryDel_Rsp", OK)); return;
      }
      default:
        reply(c, rid, rsp(answerType(t), BAD));
    }
  }

  private void online(Client c, long rid) {
    User u = user(c.number);
    if (u.registered && (u.devId.isEmpty() || u.devId.equals(c.devId))) {
      if (u.client != null && u.client != c) u.client.online = false;
      u.client = c; c.online = true;
      reply(c, rid, rsp("Online_Rsp", OK));
      return;
    }
    if (u.registered && u.client != null && u.client != c) {
      // another device takes over: the old one is told its registration was removed
      u.client.deliver(0, new H.Rec("DelRegistration_Ind").put("ip_address", "127.0.0.1").put("last_reg_dt", now()));
    }
    u.pendingCode = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
    c.log("registration code for " + u.number + ": " + u.pendingCode);
    reply(c, rid, new H.Rec("RegistrationRequired_Ind").put("error_code", false));
  }

  // ---------- chats and messages ----------

  private void chatRequest(Client c, User me, long rid, H.Rec q) {
    String t = q.type;
    ChatRoom room = chats.get(q.b("chat_id"));
    boolean member = room != null && room.members.containsKey(me.number) && !room.members.get(me.number).del;
    if (t.equals("Msg_Cnf") || t.equals("Rep_Cnf")) {
      if (t.equals("Msg_Cnf") && room != null) mark(room, me, q.b("msg_index").longValue(), ST_DELIVERED);
      return;
    }
    if (room == null || (!member && !t.startsWith("Chat_Get") && !t.equals("Chat_Delete_Req"))) {
      if (t.equals("Msg_Req")) {
        // a message to a number without a chat goes to their private chat, opened first if there is none
        String d = q.s("dnum");
        if (room == null && q.l("chat_private") == 1 && users.containsKey(d)) {
          for (ChatRoom r : chats.values())
            if (r.priv && !r.deleted && r.members.containsKey(me.number) && r.members.containsKey(d)) room = r;
          if (room == null) {
            room = newChat(true, me.number);
            room.members.put(d, new Member(d));
            changed(room, me.number);
          }
          q.put("chat_id", room.id);
        } else { reply(c, rid, rsp("Msg_Rsp", TorronorAPI_Msg_Result.not_found.swigValue())); return; }
      } else if (!t.equals("Typing_Req")) { reply(c, rid, rsp(answerType(t), C_NO_CHAT).put("chat_id", q.b("chat_id"))); return; }
      else return;
    }
    switch (t) {
      case "Msg_Req": {
        long idx = room.msgs.size() + 1;
        BigInteger sm = BigInteger.valueOf(nextSm++);
        H.Rec m = new H.Rec("Msg").put("msg_index", BigInteger.valueOf(idx)).put("sm_id", sm)
            .put("sour_num", me.number).put("dest_num", room.priv ? other(room, me.number) : "")
            .put("submit_date_time", now()).put("status", ST_SENT).put("channel", (short) q.l("channel"))
            .put("text", q.s("text")).put("state", EX_EXISTS).put("file_hash", q.l("file_hash"))
            .put("file_type", (short) q.l("file_type"))
            .put("quote", q.sub("quote", "MsgQuote").copy()).put("forward", q.sub("forward", "MsgForward").copy())
            .put("rep_final_index", BigInteger.valueOf(++hindex));
        if (q.l("file_hash") != 0) msgFiles.put(sm, q.l("file_hash"));
        room.msgs.add(m);
        room.members.get(me.number).readIndex = idx;
        room.hindex = ++hindex;
        reply(c, rid, rsp("Msg_Rsp", OK).put("chat_id", room.id).put("msg_index", BigInteger.valueOf(idx)).put("sm_id", sm)
            .put("snum", me.number).put("dnum", q.s("dnum")).put("submit_date_time", m.s("submit_date_time"))
            .put("chat_private", (short) (room.priv ? 1 : 0)));
        // the sender's client hears that its chat changed (its last message), as the others hear the message
        c.deliver(0, new H.Rec("Chat_ChangeInfo_Ind").put("chat_id", room.id).put("hindex", BigInteger.valueOf(room.hindex)));
        for (Member mb : room.members.values()) {
          if (mb.num.equals(me.number) || mb.del) continue;
          User u = users.get(mb.num);
          if (u == null || u.blacklist.contains(me.number) || u.client == null) continue;
          u.client.deliver(0, new H.Rec("Msg_Ind").put("msg_index", BigInteger.valueOf(idx)).put("sm_id", sm)
              .put("chat_id", room.id).put("chat_private", (short) (room.priv ? 1 : 0)).put("channel", m.get("channel"))
              .put("submit_date_time", m.s("submit_date_time")).put("snum", me.number).put("dnum", mb.num)
              .put("file_hash", m.l("file_hash")).put("file_type", m.get("file_type")).put("text", m.s("text"))
              .put("quote", ((H.Rec) m.get("quote")).copy()).put("forward", ((H.Rec) m.get("forward")).copy()));
        }
        return;
      }
      case "Rep_Req": {
        long idx = q.b("msg_index").longValue();
        short st = (short) q.l("status");
        if (st >= ST_READ) room.members.get(me.number).readIndex = Math.max(room.members.get(me.number).readIndex, idx);
        int code = mark(room, me, idx, st) ? OK : NOT_FOUND;
        reply(c, rid, rsp("Rep_Rsp", code).put("chat_id", room.id).put("msg_index", q.b("msg_index")).put("sm_id", q.b("sm_id")));
        return;
      }
      case "DelMsg_Req": case "ReplaceMsg_Req": {
        H.Rec m = msg(room, q.b("msg_index").longValue());
        String rt = t.replace("_Req", "_Rsp");
        if (m == null || !m.s("sour_num").equals(me.number) && t.equals("ReplaceMsg_Req")) {
          reply(c, rid, rsp(rt, TorronorAPI_Msg_Result.not_found.swigValue())); return;
        }
        if (t.equals("DelMsg_Req")) m.put("state", EX_DELETED).put("text", "").put("del_index", BigInteger.valueOf(++hindex));
        else m.put("text", q.s("text")).put("replace_date_time", now()).put("msg_replace_index", BigInteger.valueOf(++hindex));
        room.hindex = ++hindex;
        reply(c, rid, rsp(rt, OK).put("chat_id", room.id).put("msg_index", m.b("msg_index")).put("sm_id", m.b("sm_id")));
        changed(room, me.number);
        return;
      }
      case "Typing_Req":
        for (Member mb : room.members.values()) {
          User u = users.get(mb.num);
          if (!mb.num.equals(me.number) && u != null && u.client != null)
            u.client.deliver(0, new H.Rec("Typing_Ind").put("type", (short) q.l("type")).put("chat_id", room.id).put("snum", me.number));
        }
        return;
      case "Chat_GetInfo_Req": {
        H.Rec r = rsp("Chat_GetInfo_Rsp", C_OK).put("chat_id", room.id);
        r.sub("chats", "ChatVector").add(chatRec(room, me.number));
        reply(c, rid, r); return;
      }
      case "Chat_Delete_Req": {
        Member mb = room.members.get(me.number);
        if (mb != null) mb.del = true;
        if (room.priv || room.members.values().stream().allMatch(x -> x.del)) room.deleted = true;
        room.hindex = ++hindex;
        reply(c, rid, rsp("Chat_Delete_Rsp", C_OK).put("chat_id", room.id).put("hindex", BigInteger.valueOf(room.hindex)));
        changed(room, me.number);
        return;
      }
      case "Chat_AddNum_Req": case "Chat_DelNum_Req": {
        H.Rec nums = q.sub("numbers", "StringVector");
        for (int i = 0; i < nums.size(); i++) {
          String n = (String) nums.at(i);
          if (t.equals("Chat_AddNum_Req")) { Member mb = room.members.computeIfAbsent(n, Member::new); mb.del = false; }
          else if (room.members.containsKey(n)) room.members.get(n).del = true;
        }
        updated(c, me, rid, room, t.replace("_Req", "_Rsp"));
        return;
      }
      case "Chat_SetName_Req": room.name = q.s("name"); updated(c, me, rid, room, "Chat_SetName_Rsp"); return;
      case "Chat_SetAvatar_Req": room.avatar = q.s("avatar"); updated(c, me, rid, room, "Chat_SetAvatar_Rsp"); return;
      case "Chat_SetDescription_Req": room.description = q.s("description"); updated(c, me, rid, room, "Chat_SetDescription_Rsp"); return;
      case "Chat_SetOwner_Req": {
        Member m = room.members.get(q.s("owner"));
        if (m == null || m.del || !room.owner.equals(me.number)) { reply(c, rid, rsp("Chat_SetOwner_Rsp", C_NO_SUB).put("chat_id", room.id)); return; }
        room.owner = m.num; m.admin = true;
        updated(c, me, rid, room, "Chat_SetOwner_Rsp"); return;
      }
      case "Chat_AddAdmin_Req": case "Chat_DelAdmin_Req": {
        H.Rec nums = q.sub("numbers", "StringVector");
        for (int i = 0; i < nums.size(); i++) {
          Member m = room.members.get((String) nums.at(i));
          if (m != null) m.admin = t.equals("Chat_AddAdmin_Req");
        }
        updated(c, me, rid, room, t.replace("_Req", "_Rsp")); return;
      }
      case "Chat_GetAdmin_Req": {
        H.Rec r = rsp("Chat_GetAdmin_Rsp", C_OK).put("chat_id", room.id);
        H.Rec nums = r.sub("numbers", "StringVector");
        for (Member m : room.members.values()) if (m.admin && !m.del) nums.add(m.num);
        reply(c, rid, r); return;
      }
      case "Chat_NotRead_Req": {
        long read = room.members.get(me.number).readIndex;
        long n = room.msgs.stream().filter(m -> m.b("msg_index").longValue() > read && !m.s("sour_num").equals(me.number)).count();
        reply(c, rid, rsp("Chat_NotRead_Rsp", C_OK).put("chat_id", room.id).put("not_read", n)); return;
      }
      case "Chat_ReadAll_Req": {
        long upto = q.b("msg_index").signum() > 0 ? q.b("msg_index").longValue() : room.msgs.size();
        for (long i = room.members.get(me.number).readIndex + 1; i <= upto; i++) mark(room, me, i, ST_READ);
        room.members.get(me.number).readIndex = Math.max(room.members.get(me.number).readIndex, upto);
        reply(c, rid, rsp("Chat_ReadAll_Rsp", C_OK).put("chat_id", room.id)); return;
      }
      default: break;
    }
    if (t.startsWith("Chat_GetMsgs")) { history(c, me, rid, q, room); return; }
    reply(c, rid, rsp(answerType(t), C_PARAM));
  }

  private void history(Client c, User me, long rid, H.Rec q, ChatRoom room) {
    String t = q.type;
    H.Rec r = rsp(answerType(t), C_OK).put("chat_id", room.id);
    H.Rec out = r.sub("msgs", "MsgVector");
    long count = Math.max(1, q.l("count"));
    List<H.Rec> sel = new ArrayList<>();
    if (t.endsWith("Ex_Req") || t.equals("Chat_GetMsgsReplace_Req")) {
      String key = t.contains("Del") ? "del_index" : t.contains("Final") ? "rep_final_index"
          : t.contains("Read") ? "rep_read_index" : "msg_replace_index";
      long from = q.b("hindex").longValue();
      for (H.Rec m : room.msgs) if (m.b(key).longValue() > from) sel.add(m);
      sel.sort((a, b) -> a.b(key).compareTo(b.b(key)));
    } else {
      long idx = q.b("msg_index").longValue();
      boolean up = q.l("dir") != 0;
      if (idx <= 0) idx = up ? 1 : room.msgs.size();
      for (long i = idx; i >= 1 && i <= room.msgs.size(); i += up ? 1 : -1) {
        H.Rec m = room.msgs.get((int) i - 1);
        if (t.equals("Chat_GetMsgsDel_Req") && m.l("state") != EX_DELETED) continue;
        if (t.equals("Chat_GetMsgsRepFinal_Req") && m.l("status") < ST_DELIVERED) continue;
        if (t.equals("Chat_GetMsgsRepRead_Req") && m.l("status") < ST_READ) continue;
        sel.add(m);
      }
    }
    for (H.Rec m : sel) {
      if (out.size() >= count) break;
      out.add(view(m, me.number));
    }
    if (out.size() == 0) r.put("rsp", C_NO_MSG);
    reply(c, rid, r);
  }

  /** A stored message as one member sees it: type 0 = sent by that member. */
  private static H.Rec view(H.Rec m, String viewer) {
    return m.copy().put("type", (short) (m.s("sour_num").equals(viewer) ? 0 : 1));
  }

  private boolean mark(ChatRoom room, User by, long idx, short st) {
    H.Rec m = msg(room, idx);
    if (m == null) return false;
    if (m.s("sour_num").equals(by.number)) return true;
    if (m.l("status") >= st) return true;
    m.put("status", st);
    room.hindex = ++hindex; // the chat changed: its read or delivered counters (a chat list by history index brings it)
    if (st >= ST_READ) m.put("view_date_time", now()).put("rep_read_index", BigInteger.valueOf(++hindex));
    else m.put("done_date_time", now()).put("rep_final_index", BigInteger.valueOf(++hindex));
    User sender = users.get(m.s("sour_num"));
    if (sender != null && sender.client != null)
      sender.client.deliver(0, new H.Rec("Rep_Ind").put("snum", by.number).put("dnum", sender.number).put("msg_index", m.b("msg_index"))
          .put("chat_id", room.id).put("sm_id", m.b("sm_id")).put("date_time", now()).put("status", st));
    return true;
  }

  private static H.Rec msg(ChatRoom room, long idx) {
    return idx >= 1 && idx <= room.msgs.size() ? room.msgs.get((int) idx - 1) : null;
  }

  private void updated(Client c, User me, long rid, ChatRoom room, String rt) {
    room.hindex = ++hindex;
    reply(c, rid, rsp(rt, C_OK).put("chat_id", room.id).put("hindex", BigInteger.valueOf(room.hindex)));
    changed(room, me.number);
  }

  /** Tells the other members' clients that a chat changed. */
  private void changed(ChatRoom room, String by) {
    for (Member mb : room.members.values()) {
      User u = users.get(mb.num);
      if (u != null && u.client != null && !mb.num.equals(by))
        u.client.deliver(0, new H.Rec("Chat_ChangeInfo_Ind").put("chat_id", room.id).put("hindex", BigInteger.valueOf(room.hindex)));
    }
  }

  private ChatRoom newChat(boolean priv, String owner) {
    ChatRoom r = new ChatRoom(BigInteger.valueOf(++nextChat), priv);
    r.owner = owner;
    r.created = now();
    Member m = new Member(owner);
    m.admin = !priv;
    r.members.put(owner, m);
    r.hindex = ++hindex;
    chats.put(r.id, r);
    return r;
  }

  private static String other(ChatRoom r, String me) {
    for (String n : r.members.keySet()) if (!n.equals(me)) return n;
    return "";
  }

  private static H.Rec numbers(ChatRoom room) {
    H.Rec v = new H.Rec("NumberVector");
    for (Member m : room.members.values()) v.add(new H.Rec("Number").put("num", m.num).put("admin", m.admin).put("del", m.del));
    return v;
  }

  private H.Rec chatRec(ChatRoom room, String viewer) {
    Member me = room.members.get(viewer);
    long read = me == null ? 0 : me.readIndex;
    long notViewed = room.msgs.stream().filter(m -> m.b("msg_index").longValue() > read && !m.s("sour_num").equals(viewer)).count();
    String name = room.name;
    H.Rec c = new H.Rec("Chat").put("chat_id", room.id).put("chat_orig_id", room.id).put("hindex", BigInteger.valueOf(room.hindex))
        .put("del", room.deleted).put("state", (short) (room.deleted ? 2 : me != null && me.del ? 1 : 0))
        .put("owner", room.owner).put("name", name).put("avatar", room.avatar).put("description", room.description)
        .put("create_dt", room.created).put("chat_private", (short) (room.priv ? 1 : 0))
        .put("msg_index_last", BigInteger.valueOf(room.msgs.size())).put("start_msg_index", BigInteger.ONE)
        .put("msgs_count", BigInteger.valueOf(room.msgs.size())).put("not_viewed", notViewed)
        .put("rep_read_index", BigInteger.valueOf(read)).put("nums", numbers(room));
    H.Rec msgs = c.sub("msgs", "MsgVector");
    if (!room.msgs.isEmpty()) msgs.add(view(room.msgs.get(room.msgs.size() - 1), viewer));
    return c;
  }

  // ---------- contacts ----------

  private H.Rec contactOf(String n) {
    User u = users.get(n);
    if (u != null && u.registered) {
      // the profile keeps the history index it is first given, so a later fetch from that index doesn't list it again
      if (u.profile.b("hindex").signum() == 0) u.profile.put("hindex", BigInteger.valueOf(u.profileHindex = ++hindex));
      return u.profile.copy().put("num", n).put("torronor", true);
    }
    return new H.Rec("Contact").put("num", n).put("torronor", false).put("hindex", BigInteger.valueOf(++hindex));
  }

  private void notifyStatus(User me) {
    for (User u : users.values())
      if (u.client != null && u.contacts.containsKey(me.number))
        u.client.deliver(0, new H.Rec("ContactUserStatus_Ind").put("num", me.number).put("status", me.status));
  }

  // ---------- files ----------

  private void fileRequest(Client c, User me, long rid, H.Rec q) {
    String t = q.type;
    String rt = answerType(t);
    if (t.startsWith("FS_Put")) {
      long hash = q.l("hash");
      FileData f = files.computeIfAbsent(hash, k -> new FileData());
      byte[] bin = q.get("bin") == null ? new byte[0] : (byte[]) q.get("bin");
      int off = q.b("offset").intValue();
      int len = q.b("len").signum() > 0 ? Math.min(q.b("len").intValue(), bin.length) : bin.length;
      f.full = q.b("full_size").longValue();
      if (!q.s("file_ext").isEmpty()) f.ext = q.s("file_ext");
      if (!q.s("file_name").isEmpty()) f.name = q.s("file_name");
      byte[] nd = new byte[Math.max(f.data.length, off + len)];
      System.arraycopy(f.data, 0, nd, 0, f.data.length);
      System.arraycopy(bin, 0, nd, off, len);
      f.data = nd;
      H.Rec r = rsp(rt, OK).put("offset", BigInteger.valueOf(off + len)).put("post_size", BigInteger.valueOf(f.data.length))
          .put("file_ext", f.ext);
      if (t.equals("FS_PutAvatar_Req") && f.data.length >= f.full) {
        me.avatarHash = Long.toString(hash);
        me.profile.put("avatar", me.avatarHash).put("hindex", BigInteger.valueOf(me.profileHindex = ++hindex));
      }
      if (t.equals("FS_PutChatAvatar_Req")) { chatAvatars.put(q.b("chat_id"), hash); r.put("chat_id", q.b("chat_id")); }
      if (t.equals("FS_PutMsgFile_Req")) { msgFiles.put(q.b("sm_id"), hash); r.put("sm_id", q.b("sm_id")); }
      reply(c, rid, r);
      return;
    }
    Long hash;
    if (t.equals("FS_GetAvatar_Req")) {
      User u = users.get(q.s("number"));
      hash = u == null || u.avatarHash.isEmpty() ? null : Long.valueOf(u.avatarHash);
    } else if (t.equals("FS_GetChatAvatar_Req")) hash = chatAvatars.get(q.b("chat_id"));
    else if (t.equals("FS_GetMsgFile_Req") || t.equals("FS_GetFileInfo_Req")) {
      hash = msgFiles.get(q.b("sm_id"));
      if (hash == null && q.l("hash") != 0) hash = q.l("hash");
    } else hash = q.l("hash");
    if (hash == null || hash == 0 && !files.containsKey(0L)) { hash = q.l("hash") != 0 ? q.l("hash") : null; }
    FileData f = hash == null ? null : files.get(hash);
    H.Rec r = rsp(rt, f == null ? NOT_FOUND : OK).put("chat_id", q.b("chat_id")).put("sm_id", q.b("sm_id")).put("number", q.s("number"));
    if (f != null) {
      if (t.equals("FS_GetFileInfo_Req")) {
        r.put("file_name", f.name).put("file_ext", f.ext).put("full_size", BigInteger.valueOf(f.data.length));
      } else {
        int off = Math.min(q.b("offset").intValue(), f.data.length);
        int len = q.b("len").signum() > 0 ? Math.min(q.b("len").intValue(), f.data.length - off) : f.data.length - off;
        byte[] part = new byte[len];
        System.arraycopy(f.data, off, part, 0, len);
        r.put("hash", hash).put("full_size", BigInteger.valueOf(f.data.length)).put("bin", part)
            .put("offset", BigInteger.valueOf(off)).put("len", BigInteger.valueOf(len)).put("file_ext", f.ext);
      }
    }
    reply(c, rid, r);
  }

  // ---------- helpers ----------

  private User user(String number) { return users.computeIfAbsent(number, User::new); }

  private static H.Rec rsp(String type, int code) { return new H.Rec(type).put("rsp", code); }

  private static String answerType(String req) {
    if (req.endsWith("_Req")) return req.substring(0, req.length() - 4) + "_Rsp";
    return req;
  }

  private static void reply(Client c, long rid, H.Rec r) { c.deliver(rid, r); }

  static String now() {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ROOT);
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(new Date());
  }
}
