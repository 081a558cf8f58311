"""Program B's back ends (the older version's HttpAsyncTask/HttpsAsyncTask calls), on the stub server's data set
plus data/b_data.json (films, cities, cinemas, specials, more albums). Also the parts B and C share: comments on
comment5.news.* (page/info, submit_client), search (api.search.*), album images (api.slide.news.*/image) and the
update JSON (m.news.example for B, update.example for C).

  roll.news.*/api/client/headlines.php       headline focus + list (HeadlineUIDataAdapter), paged by page/num
  api.roll.news.*, news-api.example /news    roll / column news (MovieNewsUIDataAdapter): column, num, etime paging
  api.news.example/news/content              article (NewsConentUIDataAdapter) by url; 2-page articles have ?p=2
  comment5.news.* /page/info                 comments, page size 10, replies in replydict, hot_list (B and C)
  comment5.news.*, comment.news.example /cmnt/submit_client   post a comment or a reply (parent); the token is
                                             the Weibo token as it is (C) or B's getEncodeToken form; else code 4
  api.search.galvevio.com.cn                 keyword search over titles, page size 10, type filter t (B and C)
  data.example, data.mix.* index.php?s=push  a=ent_issue specials list/detail, a=news_movie push poll (c_time),
                                             a=push_add (stub control: adds a push item now)
  media-data.example index.php?a=movie       movie focus (size)
  api.slide.news.* /album, /image            album list (page/num), album images (album_id) in B's and C's shape
  api.example, yingxun.ent.* /api/movie.php  film detail by id; /api/film_time.php showtimes, a film's
                                             times at a cinema a row (date, begin/end_time, cinema_id, city_id,
                                             start/limit); /api/cinema.php (GBK keyword);
                                             /api/city.php; cinema(s).ent.example cinema_by_geo.php (lon,lat)
  m.news.example, update.example /js/...json version info: the running version by default (no update);
                                             ?set_version=X (stub control) changes the version served
  api.weibo.com oauth2/access_token          password grant: username = uid, nick or test@example.com /
                                             test2@example.com, password 123456 (else error 21325)
  api.weibo.com 2/statuses/*                 status posts (update, upload_url_text; form or multipart) checked
                                             and stored;
                                             GET 2/statuses/user_timeline.json?access_token= reads them back
"""
import base64
import json
import math
import os
import re
import time
from urllib.parse import parse_qs, quote, urlsplit

D = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "b_data.json"), encoding="utf-8"))
COLUMNS = {"83": "1", "84": "3", "85": "2", "86": "3", "87": "1"}   # B's column id -> data set column
SID = "704"
DOCS = []          # more articles, added by other programs' sections (extra_c)
PUSH = []          # push items {title, type, value, time}
STATUSES = []      # Weibo statuses posted
VERSIONS = {"m.news.example": "3.0.9", "update.example": "2.0.0.0"}
TOKEN_KEYS = ("YOUR_WEIBO_SKEY", "YOUR_WEIBO_APP_SECRET")   # keys B's WeiboCenter.getEncodeToken is called with
srv = None


# ---------------------------------------------------------------- helpers

def u8(s):
    """A query value the client sent as raw UTF-8 bytes arrives decoded as Latin-1: undo that."""
    try:
        return s.encode("latin-1").decode("utf-8")
    except (UnicodeError, AttributeError):
        return s


def num(q, key, default=0):
    m = re.match(r"\s*(-?\d+)", str(q.get(key) or ""))
    return int(m.group(1)) if m else default


def epoch(date):
    return int(time.mktime(time.strptime(date, "%Y-%m-%d %H:%M:%S")))


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def docs():
    return srv.S.news + DOCS


def doc_by_url(url):
    url = (url or "").split("?")[0]
    for n in docs():
        if n["link"] == url:
            return n
    return None


def album_url(a):
    return "http://slide.ent.galvevio.com.cn/slide_4_%s_%s.html" % (a["sid"], a["id"])


_ALBUMS = []


def albums():
    """Every album, newest first: the data set's picture news and b_data's albums."""
    if not _ALBUMS:
        for n in srv.S.news:
            if n["type"] == "pics":
                _ALBUMS.append({"id": n["id"], "sid": SID, "name": n["title"], "category": "303", "date": n["date"],
                                "hits": 500 + int(n["id"]) * 7 % 900, "intro": n["intro"], "images": n["album"],
                                "commentid": n["commentid"]})
        for a in D["albums"]:
            short = a["name"].split("：")[-1]
            imgs = [{"title": "%s（%d）" % (short, k), "img": "http://img.example/pic/album%s_%d.jpg" % (a["id"], k),
                     "intro": "图%d：%s" % (k, short)} for k in range(1, a["img_count"] + 1)]
            _ALBUMS.append(dict(a, sid=SID, intro=short + "。", images=imgs,
                                commentid="yl:slidenews-album-%s-%s:0" % (SID, a["id"])))
        _ALBUMS.sort(key=lambda a: a["date"], reverse=True)
    return _ALBUMS


def album(album_id):
    for a in albums():
        if a["id"] == str(album_id):
            return a
    return None


def link_of(n):
    """The link the clients open: an album page for picture news ("//slide", "_sid_id" in its name)."""
    a = album(n["id"]) if n["type"] == "pics" else None
    return album_url(a) if a else n["link"]


def thread(channel, newsid, group):
    """Comment thread key "channel:newsid:group"; an album's "slidenews-album-sid-id" is its picture news'."""
    m = re.match(r"slidenews-album-\d+-(\d+)$", newsid or "")
    if m and album(m.group(1)):
        return album(m.group(1))["commentid"]
    return "%s:%s:%s" % (channel or "yl", newsid or "", group or "0")


def count_of(key):
    return len(srv.S.comments.get(key, []))


def token_user(token):
    """The user of a Weibo token as it is, or of B's encoded form (token XOR key, URL-safe Base64)."""
    u = srv.S.user(token)
    if u or not token:
        return u
    try:
        raw = base64.urlsafe_b64decode(token + "=" * (-len(token) % 4))
    except (ValueError, TypeError):
        return None
    for key in TOKEN_KEYS:
        k = key.encode("utf-8")
        plain = bytes(b ^ k[i % len(k)] for i, b in enumerate(raw))
        u = srv.S.user(plain.decode("utf-8", "replace"))
        if u:
            return u
    return None


def cmnt(c, key):
    """A stored comment in the union of B's NewsComment and C's Sina_CommentInfoItem keys."""
    channel, newsid = (key.split(":") + ["", ""])[:2]
    img = "http://img.example/pic/user%s.jpg" % c["uid"][-1]
    return {"mid": c["mid"], "content": c["content"], "nick": c["nick"], "uid": c["uid"], "userId": c["uid"],
            "time": c["time"], "area": c.get("area", ""), "userarea": c.get("area", ""),
            "agree": str(c.get("agree") or 0), "against": "0", "channel": channel, "newsid": newsid, "newid": newsid,
            "ip": "127.0.0.1", "length": len(c["content"]), "level": "1", "parent": c.get("parent", ""),
            "rank": "0", "thread": c.get("parent") or c["mid"], "usertype": "wb",
            "config": "wb_screen_name=%s&wb_profile_img=%s&wb_user_id=%s" % (quote(c["nick"]), quote(img, safe=""),
                                                                             c["uid"])}


def page_of(rows, q, size):
    """One page of rows; page may carry junk after the number (a second "?format=json")."""
    return srv.paged(rows, num(q, "page", 1), size)


def status(code=0, msg=""):
    return {"code": code, "msg": msg}


# ---------------------------------------------------------------- news

def headlines(host, path, q, h):
    S = srv.S
    focus = [{"title": f["title"], "pic": f["imgurl"], "url": link_of(S.doc(f["docID"]))}
             for f in S.focus if f["docID"] and S.doc(f["docID"])]      # the articles and albums among them
    news = [{"title": n["title"], "pic": n["img"], "url": link_of(n), "desc": n["intro"],
             "comment": {"comment": "yes", "commentid": n["commentid"], "total_count": count_of(n["commentid"]),
                         "qreply_count": 0, "show_count": count_of(n["commentid"])}}
            for n in page_of(S.news, q, num(q, "num", 20))]
    return srv.js({"result": {"status": status(), "data": {"focus": {"item": focus}, "news": {"item": news}}}})


def roll_news(host, path, q, h):
    """Newest first; etime (epoch seconds) keeps the items published at or before it, num of them."""
    col = COLUMNS.get(q.get("column") or "")
    items = sorted([n for n in srv.S.news if col is None or n["column"] == col], key=lambda n: n["date"], reverse=True)
    etime = num(q, "etime", 0)
    shown = [n for n in items if not etime or epoch(n["date"]) <= etime]
    page = page_of(shown, q, num(q, "num", 20))
    rows = [{"id": n["docID"], "type": 2 if n["type"] == "pics" else 1, "title": n["title"], "url": link_of(n),
             "channel": "04", "createtime": n["date"], "img": n["img"], "vid": "", "time_len": "",
             "media_name": n["source"], "first_date": n["date"], "comment_num": str(count_of(n["commentid"])),
             "column_id": q.get("column") or "", "column_name": "娱乐", "column_url": "http://m.portal.example/ent/"}
            for n in page]
    return srv.js({"status": status(), "total": len(items), "count": len(rows), "data": rows})


def content(host, path, q, h):
    url = q.get("url") or ""
    n = doc_by_url(url)
    if n is None:
        return srv.js({"result": {"status": status(2, "文章不存在")}})
    paras = n["content"]
    two = int(n["id"]) % 3 == 0 and len(paras) > 1       # every third article has a second page
    part = 2 if two and url.endswith("?p=2") else 1
    shown = (paras[:2] if part == 1 else paras[2:]) if two else paras
    imgs = [{"title": n["title"], "url": n["img"]}] if n["img"] and part == 1 else []
    pages = {"total": 2, "pos": part, "urls": [n["link"], n["link"] + "?p=2"]} if two else {"total": 1, "pos": 1, "urls": []}
    item = {"author": "本站记者", "channel-id": "04", "column": n.get("column", ""), "content": "\n".join(shown),
            "type": "news", "createdatetime": n["date"], "id": n["docID"], "images": imgs, "keywords": n["title"][:4],
            "level": "1", "media": n["source"], "menddatetime": n["date"], "short_title": n["title"][:10],
            "subject": "", "title": n["title"], "url": n["link"], "weibo": "yes",
            "video": {"android_url": "", "ipad": "", "length": "", "normal": "", "thumb": "", "url": "", "vid": ""},
            "comment": {"total_count": str(count_of(n["commentid"])), "comment": "yes", "commentid": n["commentid"],
                        "show_count": count_of(n["commentid"])},
            "pages": pages}
    return srv.js({"result": {"status": status(), "data": [item]}})


# ---------------------------------------------------------------- comments (B and C)

def page_info(host, path, q, h):
    S = srv.S
    key = thread(q.get("channel"), u8(q.get("newsid")), q.get("group"))
    items = sorted(S.comments.get(key, []), key=lambda c: c["time"], reverse=True)
    shown = page_of(items, q, 10)
    hot = [c for c in sorted(items, key=lambda c: -int(c.get("agree") or 0)) if int(c.get("agree") or 0) > 0][:5]
    replies = dict((c["mid"], [cmnt(r, key) for r in S.replies[c["mid"]]]) for c in shown + hot if S.replies.get(c["mid"]))
    n = next((d for d in docs() if d["commentid"] == key), None)
    return srv.js({"result": {
        "status": status(), "count": {"show": len(items), "total": len(items), "qreply": len(replies)},
        "cmntlist": [cmnt(c, key) for c in shown], "hot_list": [cmnt(c, key) for c in hot], "replydict": replies,
        "news": {"newsid": key, "title": n["title"] if n else "", "url": n["link"] if n else ""}}})


def submit(host, path, q, h):
    S = srv.S
    u = token_user(q.get("access_token"))
    if u is None:
        return srv.js({"result": {"status": status(4, "请重新登录微博")}})
    text = u8(q.get("content") or "").strip()
    if not text:
        return srv.js({"result": {"status": status(1, "评论内容不能为空")}})
    key = thread(q.get("channel"), u8(q.get("newsid")), q.get("group"))
    c = srv.new_comment(u, text)
    parent = q.get("parent")
    if parent:
        if srv.find_comment(parent)[1] is None:
            return srv.js({"result": {"status": status(1, "评论不存在")}})
        c["parent"] = parent
        S.replies.setdefault(parent, []).append(c)
    else:
        S.comments.setdefault(key, []).append(c)
    return srv.js({"result": {"status": status(), "content": text, "encoding": "utf-8", "id": c["mid"],
                              "language": "ch", "time": c["time"]}})


# ---------------------------------------------------------------- search (B and C)

def search(host, path, q, h):
    """Titles containing the keyword; t lists the types wanted (1 text, 3 with picture, 5 album)."""
    kw = u8(q.get("q") or "").strip()
    types = set((q.get("t") or "1_3_5").split("_"))
    hits = []
    for n in sorted(docs(), key=lambda n: n["date"], reverse=True):
        t = "5" if n["type"] == "pics" else ("3" if n["img"] else "1")
        if kw and kw in n["title"] and t in types:
            hits.append((n, t))
    rows = []
    for n, t in page_of(hits, q, 10):
        url = link_of(n)
        rows.append({"title": n["title"], "origin_title": n["title"], "short_title": n["title"][:12],
                     "intro": n["intro"], "datetime": n["date"], "imgurl": n["img"], "imgurl2": "", "kl": kw,
                     "media": n["source"], "calchint": "", "sl_list": "", "type": int(t), "url": url,
                     "id": n["docID"], "img": n["img"], "comment_channel": "yl"})
    return srv.js({"result": {"status": status(), "count": str(len(hits)), "list": rows}})


# ---------------------------------------------------------------- specials, push

def index_php(host, path, q, h):
    a = q.get("a")
    if a == "ent_issue":
        if q.get("type") == "detail":
            rows = [s for s in D["specials"] if s["id"] == q.get("id")]
            if not rows:
                return srv.js({"result": {"status": status(2, "专题不存在")}})
        else:
            rows = [{"id": s["id"], "picture": s["picture"], "title": s["title"]} for s in D["specials"]]
            rows = rows[:num(q, "size", 12)]
        return srv.js({"result": {"status": status(), "data": rows}})
    if a == "news_movie":
        since = num(q, "c_time", 0)
        rows = [{"title": p["title"], "type": p["type"], "value": p["value"]} for p in PUSH if p["time"] > since]
        if not rows:
            return srv.js({"result": {"status": status(2, "没有新的推送")}})
        return srv.js({"result": {"status": status(), "data": rows}})
    if a == "push_add":
        PUSH.append({"title": u8(q.get("title") or ""), "type": num(q, "type", 0), "value": u8(q.get("value") or ""),
                     "time": int(time.time())})
        return srv.js({"result": {"status": status()}})
    if a == "movie":
        rows = [{"movieid": f["id"], "img": f["small_picture"], "title": f["title"]} for f in D["films"]]
        return srv.js({"result": {"status": status(), "data": rows[:num(q, "size", 5)]}})
    return srv.js({"result": {"status": status(1, "未知接口")}})


# ---------------------------------------------------------------- albums (B and C)

def album_list(host, path, q, h):
    rows = [{"createtime": a["date"], "id": int(a["id"]), "sid": int(a["sid"]), "img_count": str(len(a["images"])),
             "img_url": a["images"][0]["img"], "name": a["name"], "url": album_url(a)}
            for a in page_of(albums(), q, num(q, "num", 10))]
    return srv.js({"status": status(), "total": len(albums()), "count": len(rows), "data": rows})


def album_images(host, path, q, h):
    a = album(num(q, "album_id", -1))
    if a is None:
        return srv.js({"status": status(2, "图集不存在")})
    imgs = a["images"]
    return srv.js({"status": status(), "total": len(imgs), "count": len(imgs),
                   "album": {"id": a["id"], "sid": a["sid"], "name": a["name"], "short_name": a["name"].split("：")[-1],
                             "title": a["name"], "intro": a["intro"]},
                   "data": {"item": [{"id": k + 1, "img_url": i["img"], "title": i["title"], "url": album_url(a)}
                                     for k, i in enumerate(imgs)]},
                   "list": [{"title": i["title"], "img_url": i["img"], "intro": i["intro"]} for i in imgs]})


# ---------------------------------------------------------------- movies

def film(fid):
    for f in D["films"]:
        if f["id"] == fid:
            return f
    return None


def showtimes():
    """Today and the next two days: each cinema shows four of the films, three times a day each; a row holds a
    film's times at one cinema on one day, separated by spaces."""
    times = ["10:00", "12:30", "15:10", "17:45", "20:20", "22:40"]
    rows = []
    for day in range(3):
        date = time.strftime("%Y-%m-%d", time.localtime(time.time() + day * 86400))
        for ci, c in enumerate(D["cinemas"]):
            for fi, f in enumerate(D["films"]):
                if (ci + fi) % 3 == 2:
                    continue
                rows.append({"film_id": f["id"], "film_name": f["title"], "publish_date": f["publish"],
                             "cinema_id": c["cinema_id"], "cinema_name": c["name"], "city_id": c["city_id"],
                             "date": date, "time": " ".join(sorted(times[(fi + 2 * k) % len(times)] for k in range(3))),
                             "small_picture": f["small_picture"]})
    return sorted(rows, key=lambda r: (r["date"], r["time"], r["cinema_id"], r["film_id"]))


def film_time(host, path, q, h):
    rows = showtimes()
    if q.get("date"):
        rows = [r for r in rows if r["date"] == q["date"]]
    if q.get("begin_time"):
        rows = [dict(r, time=" ".join(t for t in r["time"].split() if q["begin_time"] <= t <= (q.get("end_time") or "23:59")))
                for r in rows]
        rows = [r for r in rows if r["time"]]
    if q.get("cinema_id"):
        ids = set(q["cinema_id"].split(","))
        rows = [r for r in rows if r["cinema_id"] in ids]
    if q.get("city_id"):
        rows = [r for r in rows if r["city_id"] == q["city_id"]]
    start, limit = num(q, "start", 0), num(q, "limit", 5)
    page = rows[start:start + limit]
    return srv.js({"total": len(rows), "new_offset": start + len(page),
                   "filmtime_list": [dict((k, v) for k, v in r.items() if k != "city_id") for r in page]})


def movie(host, path, q, h):
    f = film(q.get("id"))
    rows = [dict(f, detail_url="http://m.portal.example/movie/%s.html" % f["id"])] if f else []
    return srv.js({"total": len(rows), "movie_list": rows})


def cinema(host, path, q, h):
    raw = parse_qs(urlsplit(h.path).query, encoding="gbk", errors="replace").get("keyword", [""])[-1].strip()
    rows = [c for c in D["cinemas"] if not raw or raw in c["name"] or raw in c["full_name"] or raw in c["address"]]
    start, limit = num(q, "start", 0), num(q, "limit", 50)
    return srv.js({"total": len(rows), "cinema_list": [
        {"cinema_id": c["cinema_id"], "name": c["name"], "news": c["news"], "address": c["address"]}
        for c in rows[start:start + limit]]})


def city(host, path, q, h):
    return srv.js({"city_list": [{"city_id": c["id"], "city_name": c["name"]} for c in D["cities"]]})


def cinema_by_geo(host, path, q, h):
    """Cinemas within 30 km of coordinate=lon,lat, nearest first, with the films they show."""
    try:
        lon, lat = [float(v) for v in (q.get("coordinate") or "").split(",")[:2]]
    except ValueError:
        return srv.js({"succ": 0, "desc": "坐标错误"})
    rad = math.radians
    rows = []
    for c in D["cinemas"]:
        a = (math.sin(rad(c["latitude"] - lat) / 2) ** 2 + math.cos(rad(lat)) * math.cos(rad(c["latitude"]))
             * math.sin(rad(c["longitude"] - lon) / 2) ** 2)
        dist = round(2 * 6371000 * math.asin(math.sqrt(a)))
        if dist <= 30000:
            films, seen = [], set()
            for r in showtimes():
                if r["cinema_id"] == c["cinema_id"] and r["film_id"] not in seen:
                    seen.add(r["film_id"])
                    films.append({"film_id": r["film_id"], "film_name": r["film_name"],
                                  "publish_date": r["publish_date"], "s_date": r["date"]})
            rows.append(dict(c, distance=dist, film_list=films))
    if not rows:
        return srv.js({"succ": 0, "desc": "附近没有影院"})
    rows.sort(key=lambda c: c["distance"])
    return srv.js({"succ": 1, "desc": "", "data": rows})


# ---------------------------------------------------------------- update, Weibo

def update(host, path, q, h):
    if q.get("set_version"):
        VERSIONS[host] = q["set_version"]
    return srv.js({"version": VERSIONS.get(host, ""), "client": "android", "isForce": 0,
                   "url": "http://m.portal.example/download/ent_%s.apk" % VERSIONS.get(host, "")})


def weibo_token(host, path, q, h):
    users = srv.S.users
    name = u8(q.get("username") or "")
    user = None
    for k, u in enumerate(users):
        if name in (u["uid"], u["nick_name"], "test%s@example.com" % (k + 1 if k else "")):
            user = u
    if user is None or q.get("password") != "123456":
        return srv.js({"error": "invalid_grant", "error_code": 21325, "error_description": "用户名或密码错误"})
    return srv.js({"access_token": user["token"], "uid": user["uid"], "expires_in": 157679999,
                   "remind_in": 157679999, "refresh_token": ""})


def weibo_form(host, path, q, h):
    """Status posts (update, upload_url_text), as a form or multipart (the share's): the fields are read from the
    body."""
    body = getattr(h, "body", b"")
    m = re.search(r"boundary=([^;]+)", h.headers.get("Content-Type", ""))
    for part in body.split(b"--" + m.group(1).strip('"').encode("latin-1")) if m else []:
        head, _, value = part.partition(b"\r\n\r\n")
        name = re.search(rb'name="([^"]+)"', head)
        if name:
            q[name.group(1).decode("utf-8")] = value[:-2].decode("utf-8", "replace") if value.endswith(b"\r\n") \
                else value.decode("utf-8", "replace")
    u = srv.S.user(q.get("access_token"))
    if u is None:
        return srv.js({"error": "invalid_access_token", "error_code": 21332})
    st = {"id": int(srv.S.next_id()), "text": q.get("status", ""), "created_at": now(),
          "original_pic": q.get("url", ""), "user": {"id": int(u["uid"]), "screen_name": u["nick_name"]}}
    STATUSES.append(st)
    return srv.js(st)


def weibo_timeline(host, path, q, h):
    u = srv.S.user(q.get("access_token"))
    if u is None:
        return srv.js({"error": "invalid_access_token", "error_code": 21332})
    return srv.js({"statuses": [st for st in reversed(STATUSES) if st["user"]["id"] == int(u["uid"])]})


# ---------------------------------------------------------------- registration

def register(server):
    global srv
    srv = server
    start = int(time.time())
    n, f = srv.S.news[0], D["films"][0]
    PUSH.extend([{"title": n["title"], "type": 0, "value": n["link"], "time": start},
                 {"title": "新片《%s》今日开启预售" % f["title"], "type": 1, "value": f["id"], "time": start}])

    def route(hosts, test, fn):
        srv.EXTRA.append((lambda host, path, q: any(host == x or (x.endswith(".") and host.startswith(x))
                                                    for x in hosts) and test(path, q), fn))

    route(["roll.news."], lambda p, q: p.endswith("headlines.php"), headlines)
    route(["api.roll.news.", "news-api.example"], lambda p, q: p.rstrip("/") == "/news", roll_news)
    route(["api.news.example"], lambda p, q: p.startswith("/news/content"), content)
    route(["comment5.news."], lambda p, q: p == "/page/info", page_info)
    route(["comment5.news.", "comment.news.example"], lambda p, q: p == "/cmnt/submit_client", submit)
    route(["api.search.galvevio.com.cn", "api.search.portal.example"], lambda p, q: p in ("", "/"), search)
    route(["data.example", "data.mix.", "media-data.example"], lambda p, q: p == "/index.php", index_php)
    route(["api.slide.news."], lambda p, q: p.rstrip("/") == "/album", album_list)
    route(["api.slide.news."], lambda p, q: p.rstrip("/") == "/image", album_images)
    route(["api.example", "yingxun.ent."], lambda p, q: p == "/api/movie.php", movie)
    route(["showtimes.example", "yingxun.ent."], lambda p, q: p == "/api/film_time.php", film_time)
    route(["yingxun.ent."], lambda p, q: p == "/api/cinema.php", cinema)
    route(["yingxun.ent."], lambda p, q: p == "/api/city.php", city)
    route(["cinema.ent.", "cinemas.example"], lambda p, q: p.endswith("/cinema_by_geo.php"), cinema_by_geo)
    route(["m.news.example", "update.example"], lambda p, q: p == "/js/5/20120320/21.json", update)
    route(["api.weibo.com"], lambda p, q: p.startswith("/oauth2/access_token") and q.get("grant_type") == "password",
          weibo_token)
    route(["api.weibo.com"], lambda p, q: p.startswith("/2/statuses/user_timeline"), weibo_timeline)
    route(["api.weibo.com"], lambda p, q: p.startswith("/2/statuses/"), weibo_form)
