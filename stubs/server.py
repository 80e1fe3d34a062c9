#!/usr/bin/env python3
"""Stand-in for the app's backend server, which cannot be had.

A small working replacement (Python 3 standard library only) for every host the app names:
it answers index.php (module/act/api/op), the version check, the billing pages (a plain
stand-in that never reports payment) and the pictures (placeholders from stubs/img and the
uploaded photos). Data lives in memory, seeded from stubs/data.json; each call computes its
reply from the data and changes the data as its answer says.

Run: python3 stubs/server.py PORT   (0 = pick a free port; the first stdout line is "PORT n").
Requests come through the JVM proxy in absolute form; routing is by path and query, not host.
The update host (updates.example: the version check and the download page) is served over https only,
through the proxy's CONNECT, with the test-only certificate stubs/updates.pem; in cleartext its paths are 404.
Test-only: /__admin?reset=1 reloads the seed, /__admin?version=2.0.0 sets the current version.

To add an endpoint index.php?module=jbapp&act=api&api=X&op=Y, write
    @api("X", "Y")
    def name(r): ...  return ok(data, message)   (or raise Fail("text the page shows"))
r.get(k) reads a form field or query parameter, r.user is the session's user (need_user(r) demands one).
An act=h5 page: @api("X", "Y", H5) returning page_html(title, body). Other module/act pairs: @other(module, act).
"""
import hashlib, html, json, mimetypes, os, re, ssl, sys, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
IMG = "http://img.example/"
KINDS = ["", "陶瓷", "玉器", "书画", "铜器", "钱币", "木器", "杂项"]
JB_TYPES = ["普通鉴定", "急速鉴定", "视频鉴定", "预约鉴定"]
PRICE_KEYS = ["pt", "js", "sp", "yy"]
GOODS_DEFAULTS = {"public": 1, "refund": 0, "expert": 0, "eid": 0, "price": "", "report": "",
                  "guide": "", "video": "", "phone": "", "note": ""}

API, H5, OTHER = {}, {}, {}   # (api, op) for act=api; (api, op) for act=h5; (module, act) for the rest
D = {}                        # the data
LOCK = threading.Lock()


def api(a, o, table=API):
    def register(fn):
        table[(a, o)] = fn
        return fn
    return register


def other(module, act):
    return api(module, act, OTHER)


class Fail(Exception):
    pass


class Html(str):
    pass


def ok(data="", message=""):
    return {"status": 1, "message": message, "data": data}


def load():
    global D
    with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
        D = json.load(f)
    for g in D["goods"]:
        for k, v in GOODS_DEFAULTS.items():
            g.setdefault(k, v)
    D["uploads"] = {}


def today():
    return time.strftime("%Y-%m-%d")


def new_id(rows):
    return max([r["id"] for r in rows] + [0]) + 1


def find(table, id, msg=None):
    for r in D[table]:
        if str(r["id"]) == str(id):
            return r
    if msg:
        raise Fail(msg)
    return None


def num(v, default=0):
    try:
        return int(v)
    except (TypeError, ValueError):
        return default


def page_of(rows, q, sp=10):
    sp = max(num(q.get("sp"), sp), 1)
    start = (max(num(q.get("page"), 1), 1) - 1) * sp
    return rows[start:start + sp]


def money(v):
    return "%.2f" % v


def token_of(u):
    return hashlib.sha1(("stub:%s:%s" % (u["user_name"], u["password"])).encode()).hexdigest()[:20]


def need_user(r):
    if not r.user:
        raise Fail("请先登录！")
    return r.user


# ---------- views of the data ----------

def user_view(uid):
    u = find("users", uid) or {"user_name": "", "head_img": IMG + "head.png"}
    return u["user_name"], u["head_img"]


def comments_of(type, tid):
    rows = [c for c in D["comments"] if c["type"] == type and str(c["tid"]) == str(tid)]
    return sorted(rows, key=lambda c: c["id"])


def comment_view(c, lou, user):
    name, head = user_view(c["uid"])
    likes = [z for z in D["comment_zans"] if z["cid"] == c["id"]]
    iszan = "" if not user else "1" if any(z["uid"] == user["id"] for z in likes) else "0"
    return {"id": c["id"], "uid": c["uid"], "user_name": name, "head_img": head, "context": c["context"],
            "addtime": c["addtime"], "lou": "%d楼" % lou, "iszan": iszan, "zan": len(likes)}


def comment_list(type, tid, r, sp):
    rows = comments_of(type, tid)
    views = [comment_view(c, i + 1, r.user) for i, c in enumerate(rows)]
    return page_of(views[::-1], r.q, sp)


def post_comment(r, type, table):
    u = need_user(r)
    tid, text = r.get("plid"), r.get("ctext").strip()
    find(table, tid, "内容不存在！")
    if not 2 <= len(text) <= 70:
        return ok({"note": "评论内容2-70个字！", "id": "", "user_name": u["user_name"], "head_img": u["head_img"]})
    c = {"id": new_id(D["comments"]), "type": type, "tid": num(tid), "uid": u["id"], "context": text, "addtime": today()}
    D["comments"].append(c)
    return ok({"note": "保存成功！", "id": c["id"], "user_name": u["user_name"], "head_img": u["head_img"]})


def toggle(rows, match, row, on, off):
    """Removes the rows matching, or adds row; answers on/off."""
    hit = [x for x in rows if all(x.get(k) == v for k, v in match.items())]
    for x in hit:
        rows.remove(x)
    if hit:
        return off
    rows.append(row)
    return on


def collected(user, type, tid):
    return bool(user) and any(c["uid"] == user["id"] and c["type"] == type and c["tid"] == tid for c in D["collections"])


def collect(r, type, table):
    u = need_user(r)
    t = find(table, r.get("id"), "内容不存在！")
    row = {"id": new_id(D["collections"]), "uid": u["id"], "type": type, "tid": t["id"], "addtime": today()}
    return ok(toggle(D["collections"], {"uid": u["id"], "type": type, "tid": t["id"]}, row, "收藏成功！", "取消收藏成功！"))


def charge_of(jb_type, eid):
    key = PRICE_KEYS[jb_type]
    if eid:
        e = find("experts", eid, "专家不存在！")
        if e["jbapp_" + key] != "1":
            raise Fail("该专家未开通此服务！")
        return num(e[key + "_price"])
    return num(D["prices"][key])


def goods_view(g, user, edit=False):
    name, head = user_view(g["uid"])
    zan = [z for z in D["goods_zans"] if user and z["gid"] == g["id"] and z["uid"] == user["id"]]
    return {"id": g["id"], "uid": g["uid"], "user_name": name, "head_img": head, "created": g["created"],
            "gname": g["gname"], "note": g["note"], "photo": g["photos"] if edit else "|".join(g["photos"]),
            "image": g["photos"][0] if g["photos"] else "", "state": g["state"], "kind": str(g["kind"]),
            "kind_name": KINDS[g["kind"]], "jb_type": g["jb_type"], "jb_type_name": JB_TYPES[g["jb_type"]],
            "price": g["price"], "report": g["report"], "guide": g["guide"], "video": g["video"],
            "phone": g["phone"], "specify_expert_id": str(g["eid"] or ""), "charge_price": str(g["charge_price"]),
            "charge": g["paid"], "refund": g["refund"], "public": g["public"],
            "countcomment": len(comments_of(1, g["id"])), "collection": "1" if collected(user, 0, g["id"]) else "0",
            "zan": 1 if zan else 0, "tid": zan[0]["id"] if zan else 0}


def expert_view(e, user):
    fans = [f for f in D["follows"] if f["eid"] == e["id"]]
    isfans = "" if not user else "1" if any(f["uid"] == user["id"] for f in fans) else "0"
    v = {k: e[k] for k in ("id", "name", "honors", "star_level", "head_img", "intro", "zhuli", "level", "org",
                           "tuijian", "kind_id")}
    v.update({k: e[k] for k in e if k.startswith("jbapp_") or k.endswith("_price")})
    v.update({"kind": "、".join(KINDS[num(k)] for k in e["kind_id"].split(",")), "share_img": e["head_img"],
              "jb": len([g for g in D["goods"] if g["expert"] == e["id"] and g["state"] > 0]),
              "fans": len(fans), "comm": len(comments_of(2, e["id"])), "isfans": isfans})
    return v


def news_imgs(n):
    return [{"img": i} for i in n["imgs"]]


def news_item(n):
    return {"id": n["id"], "name": n["name"], "context": n["context"][:40], "comment": len(comments_of(3, n["id"])),
            "zx_img": news_imgs(n)}


def page_html(title, body):
    return Html("<!DOCTYPE html><html><head><meta charset='utf-8'><title>%s</title></head><body><h2>%s</h2>%s</body></html>"
                % (html.escape(title), html.escape(title), body))


def paras(*texts):
    return "".join("<p>%s</p>" % html.escape(str(t)) for t in texts)


def imgs(urls):
    return "".join("<img src='%s' width='100%%'>" % html.escape(u) for u in urls)


# ---------- session ----------

@api("user", "login")
def login(r):
    for u in D["users"]:
        if u["user_name"] == r.get("username") and u["password"] == r.get("password"):
            return ok({"id": u["id"], "user_name": u["user_name"], "head_img": u["head_img"], "token": token_of(u)})
    raise Fail("用户名或密码错误！")


# ---------- home ----------

@api("index", "slider")
def slider(r):
    rows = [s for s in D["slider"] if s["location"] == num(r.get("location"))]
    return ok(page_of([{"id": s["id"], "url": s["url"], "href": s["href"]} for s in rows], r.q, 5))


@api("index", "data")
def index_data(r):
    rows = sorted([g for g in D["goods"] if g["public"] == 1], key=lambda g: -g["id"])
    out = []
    for g in page_of(rows, r.q):
        v = goods_view(g, r.user)
        out.append({"id": g["id"], "height": 200 + 40 * (len(g["photos"]) % 3), "head_img": v["head_img"],
                    "goods": [{"id": g["id"], "photo": v["image"], "gname": g["gname"], "created": g["created"]}]})
    return ok({"count": str(len(rows)), "goods": out})


# ---------- goods ----------

@api("goods", "detail")
def goods_detail(r):
    g = find("goods", r.get("id"), "藏品不存在！")
    edit = r.get("edit") == "1"
    if edit and (not r.user or r.user["id"] != g["uid"]):
        raise Fail("无权修改该藏品！")
    e = find("experts", g["expert"]) or {"id": 0, "name": ""}
    votes = [v for v in D["votes"] if v["gid"] == g["id"]]
    torf = [{"tf": tf, "c": str(len([v for v in votes if str(v["tf"]) == tf]))} for tf in ("0", "1")]
    return ok({"goods": goods_view(g, r.user, edit), "expert": {"id": e["id"], "name": e["name"]}, "torf": torf,
               "comment": comment_list(1, g["id"], r, 20)})


@api("goods", "comment")
def goods_comment(r):
    if r.method == "POST":
        return post_comment(r, 1, "goods")
    return ok({"comment": comment_list(1, r.get("id"), r, 10)})


@api("goods", "collect")
def goods_collect(r):
    return collect(r, 0, "goods")


@api("goods", "torf")
def goods_torf(r):
    u = need_user(r)
    g = find("goods", r.get("id"), "藏品不存在！")
    if r.get("code") == "new":
        rows = D["goods_zans"]
        mine = [z for z in rows if z["gid"] == g["id"] and z["uid"] == u["id"]]
        if r.get("tf") == "1":
            if not mine:
                mine = [{"id": new_id(rows), "gid": g["id"], "uid": u["id"]}]
                rows.append(mine[0])
            return ok("已赞！", mine[0]["id"])
        for z in mine:
            rows.remove(z)
        return ok("已取消！", 0)
    if any(v["gid"] == g["id"] and v["uid"] == u["id"] for v in D["votes"]):
        raise Fail("您已经评价过了！")
    D["votes"].append({"gid": g["id"], "uid": u["id"], "tf": num(r.get("tf"))})
    return ok("保存成功！")


@api("goods", "askme")
def goods_askme(r):
    u = need_user(r)
    out = []
    for a in sorted(D["asks"], key=lambda a: -a["id"]):
        g = find("goods", a["gid"])
        if g and g["uid"] == u["id"]:
            name, head = user_view(a["uid"])
            out.append({"id": a["id"], "gid": str(g["id"]), "uid": a["uid"], "g_uname": name, "head_img": head,
                        "note": a["note"], "answer": a["answer"], "photo": g["photos"][0], "addtime": a["addtime"]})
    return ok(out)


def my_goods(r):
    g = find("goods", r.get("id"), "藏品不存在！")
    if g["uid"] != need_user(r)["id"]:
        raise Fail("无权操作该鉴定！")
    return g


@api("goods", "delete")
def goods_delete(r):
    g = my_goods(r)
    if g["paid"] and not g["state"] and not g["refund"]:
        raise Fail("鉴定进行中，请先申请退款！")
    D["goods"].remove(g)
    return ok("删除成功！")


@api("goods", "refund")
def goods_refund(r):
    g = my_goods(r)
    if not g["paid"] or g["state"] or g["refund"]:
        raise Fail("该鉴定不能退款！")
    g["refund"] = 1
    return ok("已申请退款！")


@api("goods", "askreply")
def goods_askreply(r):
    u = need_user(r)
    text = r.get("content").strip()
    asks = [a for a in D["asks"] if str(a["gid"]) == r.get("gid") and str(a["uid"]) == r.get("uid")
            and find("goods", a["gid"]) and find("goods", a["gid"])["uid"] == u["id"]]
    if not asks:
        raise Fail("询价不存在！")
    if not 2 <= len(text) <= 70:
        raise Fail("内容2-70个字！")
    asks[-1]["answer"] = text
    return ok({"id": asks[-1]["id"], "user_name": u["user_name"], "head_img": u["head_img"], "context": text, "addtime": today()})


@api("goods", "play")
def goods_play(r):
    g = find("goods", r.get("id"), "藏品不存在！")
    if not g["video"]:
        return page_html("视频鉴定", paras("暂无视频"))
    return page_html(g["gname"], "<video controls width='100%%' src='%s' poster='%s'></video>"
                     % (html.escape(g["video"]), html.escape(g["photos"][0])) + paras(g["report"]))


@other("jbapp", "api_upload_goods")
def upload_goods(r):
    u = need_user(r)
    kind, jb_type, eid = num(r.get("kind")), num(r.get("jb_type"), -1), num(r.get("specify_expert_id"))
    g = find("goods", r.get("id"), "藏品不存在！") if r.get("id") else None
    if g and (g["uid"] != u["id"] or g["paid"]):
        raise Fail("该鉴定不能修改！")
    photos = [p for p in r.get("imgstr").split(",") if p] if g else []
    files = sorted([f for f in r.files.items() if f[1][1]], key=lambda f: num(f[0].split("-")[-1]))
    if not photos and not files:
        raise Fail("请选择图片")
    if not 1 <= kind <= 7:
        raise Fail("请选择分类")
    if not 0 <= jb_type <= 3:
        raise Fail("请选择服务类型")
    if not r.get("tel"):
        raise Fail("请填写手机号")
    charge = charge_of(jb_type, eid)
    if not g:
        g = dict(GOODS_DEFAULTS, id=new_id(D["goods"]), uid=u["id"], state=0, created=today())
        D["goods"].append(g)
    for field, (fname, data) in files:
        ext = os.path.splitext(fname)[1].lower() or ".jpg"
        name = "up/%d-%d%s" % (g["id"], len(D["uploads"]) + 1, ext)
        D["uploads"][name] = data
        photos.append(IMG + name)
    g.update(kind=kind, jb_type=jb_type, eid=eid, photos=photos, phone=r.get("tel"), note=r.get("remark"),
             public=num(r.get("public"), 1), charge_price=charge, paid=1 if charge == 0 else 0,
             gname=(r.get("remark")[:10] or KINDS[kind] + JB_TYPES[jb_type]))
    return ok("提交成功！", g["id"])


# ---------- news ----------

@api("news", "index_news")
def news_index(r):
    rows = sorted([n for n in D["news"] if not n.get("lead")], key=lambda n: -n["id"])
    if r.get("kind"):
        rows = [n for n in rows if str(n["kind"]) == r.get("kind")]
    lead = [n for n in D["news"] if n.get("lead")][0]
    items = [news_item(n) for n in page_of(rows, r.q)]
    return ok({"first": {"id": lead["id"], "name": lead["name"], "zx_img": lead["imgs"][0]},
               "list": [{"zx_img": i["zx_img"], "news": [i]} for i in items]}, str(len(rows)))


@api("news", "collect")
def news_collect(r):
    return collect(r, 1, "news")


@api("news", "detail")
def news_detail(r):
    n = find("news", r.get("id"), "文章不存在！")
    related = sorted([m for m in D["news"] if m["kind"] == n["kind"] and m["id"] != n["id"] and not m.get("lead")],
                     key=lambda m: -m["id"])
    return ok({"news": {"id": n["id"], "name": n["name"], "context": n["context"][:40], "image": n["imgs"][0],
                        "comment": len(comments_of(3, n["id"])), "collection": "1" if collected(r.user, 1, n["id"]) else "0"},
               "related": [dict(news_item(m), zx_img=m["imgs"][0]) for m in related[:4]],
               "comment": comment_list(3, n["id"], r, 10)})


@api("news", "comment")
def news_comment(r):
    if r.method == "POST":
        return post_comment(r, 3, "news")
    return ok({"comment": comment_list(3, r.get("id"), r, 10)})


# ---------- user ----------

@api("user", "zan")
def comment_zan(r):
    u = need_user(r)
    c = find("comments", r.get("id"), "评论不存在！")
    return ok(toggle(D["comment_zans"], {"cid": c["id"], "uid": u["id"]}, {"cid": c["id"], "uid": u["id"]}, "已赞！", "已取消！"))


@api("user", "index_new")
def user_index(r):
    u = need_user(r)
    mine = [c for c in D["collections"] if c["uid"] == u["id"]]
    return ok({"user": {k: u[k] for k in ("id", "user_name", "head_img", "integral", "mobile", "nikename", "mail")},
               "cost": {"jb": len([c for c in mine if c["type"] == 0]), "news": len([c for c in mine if c["type"] == 1]),
                        "fans": len([f for f in D["follows"] if f["uid"] == u["id"]]),
                        "comment": len([c for c in D["comments"] if c["uid"] == u["id"]]),
                        "nocharg": len([g for g in D["goods"] if g["uid"] == u["id"] and not g["paid"]]),
                        "balance": money(u["balance"])}})


EDIT_RULES = {"mobile": (r"1\d{10}", "手机号格式不正确！"), "nikename": (r".{1,20}", "昵称为1-20个字！"),
              "mail": (r"[^@\s]+@[^@\s]+\.[^@\s]+", "邮箱格式不正确！")}


@api("user", "edit")
def user_edit(r):
    u = need_user(r)
    field, value = r.get("field"), r.get("value").strip()
    if field not in EDIT_RULES:
        raise Fail("不能修改该项！")
    if not re.fullmatch(EDIT_RULES[field][0], value):
        raise Fail(EDIT_RULES[field][1])
    u[field] = value
    return ok(value, "修改成功！")


@api("send", "feedback_read")
def feedback_read(r):
    u = need_user(r)
    unread = [f for f in D["feedback"] if f["uid"] == u["id"] and f["reply"] and not f["read"]]
    return ok({"read": 0 if unread else 1, "count": len(unread)})


@api("user", "feedback")
def feedback(r):
    text = r.get("content").strip()
    if not text:
        raise Fail("反馈内容不能为空！")
    uid = r.user["id"] if r.user else 0
    D["feedback"].append({"id": new_id(D["feedback"]), "uid": uid, "content": text, "reply": "", "read": 1,
                          "addtime": today(), **{k: r.get(k) for k in ("app_version", "package", "model", "android_version")}})
    return ok("提交成功！", str(len([f for f in D["feedback"] if f["uid"] == uid])))


@api("user", "collectlist")
def collect_list(r):
    u = need_user(r)
    type = num(r.get("type"))
    rows = sorted([c for c in D["collections"] if c["uid"] == u["id"] and c["type"] == type
                   and find("goods" if type == 0 else "news", c["tid"])], key=lambda c: -c["id"])
    out = []
    for c in page_of(rows, r.q):
        if type == 0:
            g = goods_view(find("goods", c["tid"]), u)
            out.append({"id": c["id"], "image": g["image"],
                        "goods": {"id": g["id"], "user_name": g["user_name"], "head_img": g["head_img"]}})
        else:
            n = find("news", c["tid"])
            out.append({"id": c["id"], "image": n["imgs"][0], "comment": len(comments_of(3, n["id"])),
                        "news": {"id": n["id"], "name": n["name"], "context": n["context"][:40]}})
    return ok(out, str(len(rows)))


@api("user", "goodslist")
def goods_list(r):
    u = need_user(r)
    tab = [lambda g: True, lambda g: not g["paid"], lambda g: g["paid"] and not g["state"], lambda g: g["state"] > 0][num(r.get("type")) % 4]
    rows = sorted([g for g in D["goods"] if g["uid"] == u["id"] and tab(g)], key=lambda g: -g["id"])
    out = []
    for g in page_of(rows, r.q):
        state = "未支付" if not g["paid"] else ["待鉴定", "退款中"][g["refund"] > 0] if not g["state"] else "已鉴定"
        out.append({"id": g["id"], "type": JB_TYPES[g["jb_type"]], "reply_state": state, "photo": g["photos"][0],
                    "report": g["report"] or g["note"], "state": g["state"], "charge": g["paid"], "refund": g["refund"]})
    return ok(out, str(len(rows)))


@api("user", "fanslist")
def fans_list(r):
    u = need_user(r)
    rows = [find("experts", f["eid"]) for f in D["follows"][::-1] if f["uid"] == u["id"]]
    return ok([{k: e[k] for k in ("id", "name", "honors", "head_img")} for e in page_of(rows, r.q)], str(len(rows)))


COMMENT_TABS = {"1": (3, "news"), "2": (1, "goods"), "3": (2, "experts")}   # 动态, 晒单, 专家


@api("user", "commentlist")
def comment_list_me(r):
    u = need_user(r)
    type, table = COMMENT_TABS.get(r.get("type"), COMMENT_TABS["1"])
    rows = sorted([c for c in D["comments"] if c["uid"] == u["id"] and c["type"] == type and find(table, c["tid"])],
                  key=lambda c: -c["id"])
    out = []
    for c in page_of(rows, r.q):
        t = find(table, c["tid"])
        img = t["head_img"] if table == "experts" else (t.get("imgs") or t.get("photos"))[0]
        out.append({"id": c["id"], "tid": t["id"], "img": img, "name": t["gname"] if table == "goods" else t["name"],
                    "context": c["context"], "comment": len(comments_of(type, t["id"]))})
    return ok(out, str(len(rows)))


@api("user", "comment_delete")
def comment_delete(r):
    u = need_user(r)
    c = find("comments", r.get("id"), "评论不存在！")
    if c["uid"] != u["id"]:
        raise Fail("无权删除该评论！")
    D["comments"].remove(c)
    return ok("删除成功！")


# ---------- experts ----------

def articles_of(eid):
    return sorted([n for n in D["news"] if n.get("eid") == eid], key=lambda n: -n["id"])


def article_view(n):
    return {"id": n["id"], "name": n["name"], "addtime": n["addtime"], "context": n["context"]}


@api("expert", "detail")
def expert_detail(r):
    e = find("experts", r.get("id"), "专家不存在！")
    arts = articles_of(e["id"])
    return ok({"expert": expert_view(e, r.user), "countarticle": len(arts),
               "comment": comment_list(2, e["id"], r, 10),
               "photo": [{"id": e["id"] * 100 + i, "img": p} for i, p in enumerate(e["photos"])],
               "article": [article_view(n) for n in arts[:10]]})


@api("expert", "list")
def expert_list(r):
    o = find("institutions", r.get("org"), "机构不存在！") if num(r.get("org")) else None
    rows = sorted([e for e in D["experts"] if not o or e["org"] == o["id"]], key=lambda e: (e["tuijian"] != "1", e["id"]))
    return ok({"org": o or "", "list": [expert_view(e, r.user) for e in page_of(rows, r.q)]}, str(len(rows)))


@api("expert", "info")
def expert_info(r):
    e = find("experts", r.get("id"), "专家不存在！")
    v = {k: e[k] for k in e if k.startswith("jbapp_") or k.endswith("_price")}
    v["kind_id"] = e["kind_id"]
    return ok(v)


@api("expert", "comment")
def expert_comment(r):
    if r.method == "POST":
        return post_comment(r, 2, "experts")
    return ok({"comment": comment_list(2, r.get("id"), r, 10)})


@api("expert", "article")
def expert_article(r):
    return ok({"article": [article_view(n) for n in page_of(articles_of(num(r.get("id"))), r.q)]})


@api("expert", "fans")
def expert_fans(r):
    u = need_user(r)
    e = find("experts", r.get("id"), "专家不存在！")
    return ok(toggle(D["follows"], {"uid": u["id"], "eid": e["id"]}, {"uid": u["id"], "eid": e["id"]}, "关注成功！", "取消关注成功！"))


@api("expert", "DirectMessages")
def direct_message(r):
    u = need_user(r)
    text = parse_qs(r.raw_query, encoding="gbk").get("tm", [""])[0] if r.method == "GET" else r.get("ctext")
    e = find("experts", r.get("eid") or r.get("plid"), "专家不存在！")
    if not text.strip():
        raise Fail("内容不能为空！")
    D["messages"].append({"id": new_id(D["messages"]), "uid": u["id"], "eid": e["id"], "text": text, "from": "user",
                          "addtime": today()})
    return ok("发送成功！")


@api("expert", "DirectMessages_me")
def direct_threads(r):
    u = need_user(r)
    last = {}
    for m in sorted(D["messages"], key=lambda m: m["id"]):
        if m["uid"] == u["id"]:
            last[m["eid"]] = m
    out = []
    for m in sorted(last.values(), key=lambda m: -m["id"]):
        e = find("experts", m["eid"])
        out.append({"id": m["id"], "eid": e["id"], "ename": e["name"], "ehead": e["head_img"],
                    "context": m["text"], "addtime": m["addtime"]})
    return ok(out)


@api("expert", "DirectMessages_list")
def direct_list(r):
    u = need_user(r)
    e = find("experts", r.get("eid"), "专家不存在！")
    rows = sorted([m for m in D["messages"] if m["uid"] == u["id"] and m["eid"] == e["id"]], key=lambda m: m["id"])
    return ok([{"id": m["id"], "user_name": u["user_name"] if m["from"] == "user" else e["name"],
                "head_img": u["head_img"] if m["from"] == "user" else e["head_img"], "context": m["text"],
                "addtime": m["addtime"]} for m in rows])


# ---------- upload, points, pay ----------

@api("upload", "price")
def upload_price(r):
    return ok(dict(D["prices"]))


def award(r, op, points, table):
    u = need_user(r)
    type, t = num(r.get("type")), find(table, r.get("id"), "内容不存在！")
    if any(l["uid"] == u["id"] and l["op"] == op and l["type"] == type and l["tid"] == t["id"] for l in D["integral_log"]):
        return ok("已获得过该积分", 0)
    D["integral_log"].append({"uid": u["id"], "op": op, "type": type, "tid": t["id"], "points": points, "addtime": today()})
    u["integral"] += points
    return ok("积分+%d" % points, points)


@api("integral", "upload")
def integral_upload(r):
    g = find("goods", r.get("id"), "藏品不存在！")
    if not r.user or g["uid"] != r.user["id"]:
        raise Fail("无权操作！")
    return award(r, "upload", 10, "goods")


@api("integral", "share")
def integral_share(r):
    return award(r, "share", 5, "experts" if r.get("type") == "2" else "goods")


@api("integral", "comment")
def integral_comment(r):
    return award(r, "comment", 2, {"2": "experts", "3": "news"}.get(r.get("type"), "goods"))


@api("integral", "me")
def integral_me(r):
    u = r.user or find("users", r.get("uid"))
    if not u:
        return page_html("我的积分", paras("请先登录"))
    names = {"upload": "上传藏品", "share": "分享", "comment": "评论", "pay": "支付抵扣"}
    log = [l for l in D["integral_log"] if l["uid"] == u["id"]][::-1]
    return page_html("我的积分", paras("%s 的积分：%d" % (u["user_name"], u["integral"]), "每 1 积分抵 0.1 元")
                     + paras(*["%s %s %+d" % (l["addtime"], names.get(l["op"], l["op"]), l["points"]) for l in log]))


@api("pay", "list")
def pay_list(r):
    u = need_user(r)
    return ok({"integral": {"integral": u["integral"], "name": "可用积分%d，可抵%s元" % (u["integral"], money(u["integral"] / 10))},
               "money": money(u["balance"])})


@api("pay", "goods")
def pay_goods(r):
    u = need_user(r)
    g = find("goods", r.get("id"), "藏品不存在！")
    if g["uid"] != u["id"]:
        raise Fail("无权支付该鉴定！")
    if g["paid"]:
        raise Fail("该鉴定已支付！")
    points = min(u["integral"], g["charge_price"] * 10) if r.get("jflag") == "3" else 0
    rest = round(g["charge_price"] - points / 10, 2)
    if rest > u["balance"] + 1e-9:
        raise Fail("余额不足，请选择其它支付方式")
    u["integral"] -= points
    u["balance"] = round(u["balance"] - rest, 2)
    g["paid"] = 1
    if points:
        D["integral_log"].append({"uid": u["id"], "op": "pay", "type": 1, "tid": g["id"], "points": -points, "addtime": today()})
    return ok("支付成功！", money(rest))


# ---------- event, install ----------

@other("jb", "teyao_info")
def teyao_info(r):
    t = D["teyao"]
    mine = [a for a in t["applies"] if num(r.get("uid")) and a["uid"] == num(r.get("uid"))]
    info = {k: t[k] for k in ("teyao_time", "expert", "location", "teyao_kind", "price", "kindStr")}
    info["count"] = str(len(t["applies"]))
    return ok(info, {k: mine[0][k] for k in ("name", "tel", "kind")} if mine else "")


@other("jb", "xiaobao")
def teyao_apply(r):
    name, tel, uid = r.get("name").strip(), r.get("phone").strip(), num(r.get("uid"))
    applies = D["teyao"]["applies"]
    if any((uid and a["uid"] == uid) or a["tel"] == tel for a in applies):
        return ok("is_apply")
    if not re.fullmatch(r"[\u4e00-\u9fa5]+", name) or not re.fullmatch(r"1\d{10}", tel) or r.get("province") not in KINDS[1:]:
        return ok("error")
    applies.append({"uid": uid, "uname": r.get("uname"), "name": name, "tel": tel, "kind": r.get("province"), "addtime": today()})
    return ok("ok")


@other("union", "install")
def install(r):
    D["installs"].append({k: r.get(k) for k in ("versionName", "package", "model", "uuid")})
    return ok("", str(len(D["installs"])))


# ---------- h5 pages ----------

def info_page(key):
    return lambda r: page_html(D["pages"][key]["title"], paras(*D["pages"][key]["paras"]) + imgs(D["pages"][key].get("imgs", [])))


for _api, _op in (("goods", "sample"), ("new", "help"), ("new", "problem"), ("new", "needknow"), ("new", "about"),
                 ("new", "integral")):
    H5[(_api, _op)] = info_page(_op)


@api("goods", "detail", H5)
def h5_goods(r):
    g = goods_view(find("goods", r.get("id"), "藏品不存在！"), None)
    return page_html("%s：%s" % (g["jb_type_name"], g["kind_name"]),
                     imgs(g["photo"].split("|")) + paras(g["user_name"], g["note"], g["report"], g["price"]))


@api("expert", "detail", H5)
def h5_expert(r):
    e = expert_view(find("experts", r.get("id"), "专家不存在！"), None)
    return page_html("鉴宝专家：" + e["name"], imgs([e["head_img"]]) + paras(e["honors"], "擅长：" + e["kind"], e["intro"]))


@api("news", "detail", H5)
def h5_news(r):
    n = find("news", r.get("id"), "文章不存在！")
    return page_html(n["name"], imgs(n["imgs"]) + paras(n["addtime"], n["context"]))


# ---------- other hosts: version check, billing stand-in, admin ----------

def version(r):
    v = D["version"]
    apk = "https://updates.example/recomment/download.jsp?app=xiaobao&ver=" + v["name"]
    return ok({"verName": v["name"], "apkurl": quote(apk, safe=""), "note": quote("版本%s：%s" % (v["name"], v["changes"]), safe="")})


def download(r):
    return page_html("下载", paras("版本 " + D["version"]["name"], "（替代服务器：没有安装包）"))


def cashier(r):
    return page_html("收银台", paras("金额：" + r.get("amount"), "方式：" + (r.get("gateway") or "默认"),
                                   "这是支付服务的替代页面，不能付款。", "状态：未支付"))


def admin(r):
    if r.get("reset"):
        load()
    if r.get("version"):
        D["version"]["name"] = r.get("version")
    return ok(D["version"]["name"])


PATHS = {"/recomment/op_version.jsp": version, "/recomment/download.jsp": download, "/__admin": admin,
         "/mobile/finance/gateway.jsp": cashier, "/mobile/finance/cashier.jsp": cashier, "/test.html": cashier}
HTTPS_ONLY = ("/recomment/op_version.jsp", "/recomment/download.jsp")   # the update host's paths
TLS = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
TLS.load_cert_chain(os.path.join(HERE, "updates.pem"))


def route(r):
    if r.path in PATHS:
        return PATHS[r.path](r)
    if r.path.endswith("/index.php"):
        m, a = r.get("module"), r.get("act")
        fn = API.get((r.get("api"), r.get("op"))) if (m, a) == ("jbapp", "api") else \
            H5.get((r.get("api"), r.get("op"))) if (m, a) == ("jbapp", "h5") else OTHER.get((m, a))
        if not fn:
            raise Fail("接口不存在！")
        return fn(r)
    name = r.path.lstrip("/")
    if name in D["uploads"]:
        return D["uploads"][name], mimetypes.guess_type(name)[0] or "image/jpeg"
    f = os.path.join(HERE, "img", os.path.basename(name))
    if name and os.path.isfile(f):
        with open(f, "rb") as fh:
            return fh.read(), "image/png"
    return None


# ---------- HTTP ----------

def parse_multipart(body, ctype):
    form, files = {}, {}
    boundary = re.search(r'boundary="?([^";]+)"?', ctype).group(1).encode()
    for part in body.split(b"--" + boundary)[1:]:
        if part.startswith(b"--"):
            break
        head, _, value = part[2:].partition(b"\r\n\r\n")
        value = value[:-2] if value.endswith(b"\r\n") else value
        disp = head.decode("utf-8", "replace")
        name, fname = re.search(r'\bname="([^"]*)"', disp), re.search(r'\bfilename="([^"]*)"', disp)
        if name and fname:
            files[name.group(1)] = (fname.group(1), value)
        elif name:
            form[name.group(1)] = value.decode("utf-8", "replace")
    return form, files


class Req:
    def __init__(self, method, url, headers, body):
        u = urlsplit(url)
        self.method, self.path, self.raw_query = method, u.path or "/", u.query
        self.q = {k: v[0] for k, v in parse_qs(u.query, keep_blank_values=True, errors="replace").items()}
        self.form, self.files = {}, {}
        ctype = headers.get("Content-Type", "")
        if body and ctype.startswith("multipart/form-data"):
            self.form, self.files = parse_multipart(body, ctype)
        elif body:
            self.form = {k: v[0] for k, v in parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True).items()}
        token = re.search(r"(?:^|;)\s*token=([^;]*)", headers.get("Cookie", ""))
        self.user = next((x for x in D["users"] if token and token_of(x) == token.group(1).strip()), None)

    def get(self, k):
        """A form field, else a query parameter, else ""."""
        return self.form.get(k, self.q.get(k, ""))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    tls = False   # True inside a CONNECT tunnel

    def read_body(self):
        if "chunked" not in self.headers.get("Transfer-Encoding", ""):
            return self.rfile.read(int(self.headers.get("Content-Length") or 0))
        body = b""
        while True:
            size = int(self.rfile.readline().split(b";")[0], 16)
            body += self.rfile.read(size)
            self.rfile.readline()
            if not size:
                return body

    def handle_any(self):
        body = self.read_body()
        with LOCK:
            r = Req(self.command, self.path, self.headers, body)
            try:
                out = route(r) if self.tls or r.path not in HTTPS_ONLY else None
            except Fail as e:
                out = {"status": 0, "message": str(e), "data": ""}
        if out is None:
            data, ctype, code = "没有这个地址".encode(), "text/plain; charset=utf-8", 404
        elif isinstance(out, tuple):
            (data, ctype), code = out, 200
        elif isinstance(out, Html):
            data, ctype, code = out.encode(), "text/html; charset=utf-8", 200
        else:
            data, ctype, code = json.dumps(out, ensure_ascii=False).encode(), "application/json; charset=utf-8", 200
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    do_GET = do_POST = do_HEAD = handle_any

    def do_CONNECT(self):
        """An https request through the proxy: a TLS tunnel, serving its requests as the others."""
        self.send_response(200)
        self.end_headers()
        self.connection = TLS.wrap_socket(self.connection, server_side=True)
        self.rfile, self.wfile = self.connection.makefile("rb"), self.connection.makefile("wb")
        self.tls = True

    def log_message(self, *args):
        if os.environ.get("STUB_LOG"):
            super().log_message(*args)


def main():
    load()
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    server.daemon_threads = True
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
