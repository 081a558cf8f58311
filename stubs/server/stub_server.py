#!/usr/bin/env python3
"""Stub server for the app's back ends (stands in for every host the code names).

Serves, on 127.0.0.1 only, over HTTP (port 80) and HTTPS (port 443, when a certificate is given):
  - program A's API (ApiService: app.portal.example/api/..., static.portal.example config.json
    (?set_version=X, a stub control, changes the appver it serves),
    newsapi.example articles and comments, search.video.example suggestions),
  - the Weibo OAuth/user calls the sign-in stand-in may make (api.weibo.com),
  - a plain HTML page for any other page URL and a small PNG for any image URL (.jpg/.png/.gif).
Data comes from stubs/server/data/*.json; likes, follows, comments, votes, sign-ups, feedback,
messages and settings are kept in memory while the server runs (a restart resets them).
Answers use the app's BaseJson shape: {"code": 0, "msg": ..., "time_stamp": ..., "data": ...};
code -4 = unknown token where the call needs login, -6 = no more data / no such item.

Usage: stub_server.py [--http PORT] [--https PORT --cert FILE --key FILE] [--bind 127.0.0.1]
"""
import argparse
import copy
import json
import os
import re
import ssl
import struct
import sys
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA_DIR = os.path.join(HERE, "data")
LOCK = threading.RLock()


def load(name):
    with open(os.path.join(DATA_DIR, name), encoding="utf-8") as f:
        return json.load(f)


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


# ---------------------------------------------------------------- data and in-memory state

class Store(object):
    def __init__(self):
        self.news = load("news.json")
        self.focus = load("focus.json")
        self.columns = load("columns.json")
        self.stars = load("stars.json")
        self.topics = load("topics.json")
        self.joys = load("joys.json")
        self.strokes = load("strokes.json")
        self.hotwords = load("hotwords.json")
        self.users = load("users.json")
        self.jobs = load("jobs.json")
        self.grades = load("grades.json")
        self.config = load("config.json")
        self.open_pic = load("open_pic.json")
        self.messages = load("messages.json")
        self.comments = load("comments.json")      # comment_id -> [comment]
        self.polls = load("polls.json")
        self.replies = {}        # mid -> [reply comment]
        self.likes = {}          # (uid, type) -> {key: record}
        self.follows = {}        # uid -> {star_uid: red flag}
        self.votes = {}          # (uid, poll_id) -> {question_id: [answer ids]}
        self.comment_votes = set()  # (uid, mid)
        self.applies = {}        # joy id -> [{uid, name, phone, reason}]
        self.addresses = {}      # (uid, joy id) -> address
        self.feedback = []
        self.accusations = []
        self.actions = []
        self.devices = {}        # device_id -> {pushid, uid}
        self.notice = {}         # uid -> push settings
        self.read = {}           # uid -> set of read message ids / kinds
        self.deleted = {}        # uid -> set of deleted message ids
        self.inbox = {}          # uid -> {"reply": [...], "praise": [...]}
        self.seq = 10000
        self.tokens = dict((u["token"], u) for u in self.users)
        self.shift_dates(self.joys + self.strokes)
        # the test user already follows two stars, one with news (red dot)
        self.follows["1000001"] = {"2000001": 1, "2000002": 0}
        self.inbox["1000001"] = {"reply": [], "praise": []}
        self.seed_messages()

    def seed_messages(self):
        """The test user's own comment on the first article, with one reply and one praise from others."""
        me = self.users[0]
        cid = self.news[0]["commentid"]
        mine = {"mid": "seed-1", "uid": me["uid"], "nick": me["nick_name"], "content": "这部剧一定追！",
                "time": "2017-06-27 20:00:00", "agree": 1, "area": "北京"}
        self.comments[cid].append(mine)
        other = self.comments[cid][0]
        reply = {"mid": "seed-2", "uid": other["uid"], "nick": other["nick"], "content": "同追，一起等更新",
                 "time": "2017-06-27 21:00:00", "agree": 0, "area": other["area"], "parent": "seed-1"}
        self.replies["seed-1"] = [reply]
        self.inbox[me["uid"]]["reply"].append(dict(reply, newsid=cid))
        self.inbox[me["uid"]]["praise"].append({
            "id": "seed-3", "comment_id": cid, "action_id": cid, "uid": me["uid"], "praise_uid": other["uid"],
            "nick_name": other["nick"], "praise_time": "2017-06-27 21:05:00", "flag": 0, "type": "news",
            "url": self.news[0]["link"], "info_pic": "http://img.example/pic/user%s.jpg" % other["uid"][-1],
            "weibo_image": "", "is_delete": 0, "text": mine["content"]})

    @staticmethod
    def shift_dates(items):
        """Event dates in the data are kept relative: shifted by whole days so that sign-up opened
        ten days ago, whatever the clock says (sign-up, countdown and "running" work on any date)."""
        fmt = "%Y-%m-%d %H:%M:%S"
        keys = ("apply_start", "apply_end", "start_time", "end_time")
        first = min(time.mktime(time.strptime(i.get("apply_start") or i["start_time"], fmt)) for i in items)
        days = int((time.time() - 10 * 86400 - first) // 86400)
        for i in items:
            for k in keys:
                if i.get(k):
                    i[k] = time.strftime(fmt, time.localtime(time.mktime(time.strptime(i[k], fmt)) + days * 86400))

    def next_id(self):
        self.seq += 1
        return str(self.seq)

    def user(self, token):
        return self.tokens.get(token or "")

    def doc(self, docid):
        docid = (docid or "").replace("-comos-ent-cms", "")
        for n in self.news:
            if n["docID"] == docid or n["id"] == docid or n["commentid"] == docid:
                return n
        return None

    def star(self, star_uid=None, name=None):
        for s in self.stars:
            if (star_uid and s["star_uid"] == star_uid) or (name and s["name"] == name):
                return s
        return None

    def likes_of(self, uid, kind):
        return self.likes.setdefault((uid, kind), {})


S = Store()


def paged(items, page, size):
    try:
        page = max(1, int(page or 1))
    except ValueError:
        page = 1
    try:
        size = max(1, int(size or 10))
    except ValueError:
        size = 10
    return items[(page - 1) * size: page * size]


def ok(data=None, msg="成功", code=0):
    body = {"code": code, "msg": msg, "time_stamp": int(time.time())}
    if data is not None:
        body["data"] = data
    return body


def fail(msg, code=-1):
    return {"code": code, "msg": msg, "time_stamp": int(time.time())}


def need_login():
    return fail("请先登录", -4)


# ---------------------------------------------------------------- shapes the app's models read

def feed_item(n):
    item = {"docID": n["docID"], "id": n["id"], "title": n["title"], "intro": n["intro"], "type": n["type"],
            "img": n["img"], "pic": n["img"], "date": n["date"], "pub_time": n["date"], "create_time": n["date"],
            "comment": len(S.comments.get(n["commentid"], [])), "commentid": n["commentid"], "comment_id": n["commentid"],
            "link": n["link"], "mediaTypes": n["mediaTypes"], "tag": n["tag"], "source": n["source"],
            "newsType": n["type"], "is_top": "0", "is_hot": "0", "is_rec": "0", "is_pub": "1", "is_del": "0"}
    if n["type"] == "pics":
        item["pics"] = {"total": str(len(n["album"])), "imgs": [a["img"] for a in n["album"]]}
    return item


def category_item(n):
    pics = n["type"] == "pics"
    return {"title": n["title"], "docid": n["docID"], "docID": "" if pics else n["docID"], "url": n["link"],
            "wap_url": n["link"], "intro": n["intro"], "ctime": n["date"], "datetime": n["date"],
            "comment_total": len(S.comments.get(n["commentid"], [])), "commentid": n["commentid"],
            "categoryid": 2 if pics else 1, "img": {"u": n["img"], "w": 300, "h": 200},
            "images": [{"u": a["img"], "w": "300", "h": "200"} for a in n.get("album", [])[:3]]}


def joy_entity(j, uid, kind):
    liked = j["id"] in S.likes_of(uid, kind)
    applied = any(a["uid"] == uid for a in S.applies.get(j["id"], []))
    e = dict(j)
    e.update({"like_num": str(int(j["like_num"]) + len([1 for (u, k), v in S.likes.items() if k == kind and j["id"] in v])),
              "is_like": 1 if liked else 0, "pic": S_img("joy" + j["id"]), "pub_time": j["start_time"],
              "create_time": j["start_time"], "comment_id": "joy:" + j["id"],
              "comment_count": len(S.comments.get("joy:" + j["id"], [])), "status": 1, "is_del": "0", "is_pub": "1",
              "apply_num": str(len(S.applies.get(j["id"], []))), "apply_status": apply_phase(j, applied),
              "url": "http://app.portal.example/joy/joy_info/?id=" + j["id"], "detail": j.get("content", "")})
    return e


def apply_phase(j, applied):
    """The app's sign-up phase: 1 not open yet, 2 open, 3 closed, 4 signed up by this user."""
    if applied:
        return 4
    fmt = "%Y-%m-%d %H:%M:%S"
    start = time.mktime(time.strptime(j.get("apply_start") or j["start_time"], fmt))
    end = time.mktime(time.strptime(j.get("apply_end") or j["start_time"], fmt))
    return 1 if time.time() < start else 2 if time.time() < end else 3


def S_img(name):
    return "http://img.example/pic/%s.jpg" % name


def topic_entity(t, uid):
    cid = "topic:" + t["id"]
    liked = t["id"] in S.likes_of(uid, "topic")
    return {"id": t["id"], "title": t["title"], "content": t["content"], "pic": S_img("topic" + t["id"]),
            "is_top": t["is_top"], "is_hot": t["is_hot"], "is_like": 1 if liked else 0,
            "like_num": str(int(t["like_num"]) + sum(1 for (u, k), v in S.likes.items() if k == "topic" and t["id"] in v)),
            "comment_id": cid, "comment_count": len(S.comments.get(cid, [])), "create_time": t["create_time"],
            "pub_time": t["create_time"], "status": 1, "is_del": "0", "is_delete": 0, "is_pub": "1", "type": "topic",
            "url": "http://app.portal.example/topic/topic_info/?id=" + t["id"]}


def star_entity(s, uid):
    e = dict(s)
    followed = s["star_uid"] in S.follows.get(uid, {})
    e["is_follow"] = 1 if followed else 0
    e["follow_num"] = str(int(s["follow_num"]) + sum(1 for f in S.follows.values() if s["star_uid"] in f))
    return e


def comment_entity(c, cid):
    """One stored comment in the union of CommentEntity and NewsCommentEntity field names."""
    e = dict(c)
    e.update({"id": c["mid"], "newsid": cid, "newsId": cid, "nick": c["nick"], "wb_screen_name": c["nick"],
              "wbScreenName": c["nick"], "wbUserId": c["uid"], "wb_profile_img": S_img("user" + c["uid"][-1]),
              "wbProfileImg": S_img("user" + c["uid"][-1]), "level": 1, "status": "1", "ui_type": 0})
    return e


def comment_list(cid, page, size=10):
    items = sorted(S.comments.get(cid, []), key=lambda c: c["time"], reverse=True)
    shown = [comment_entity(c, cid) for c in paged(items, page, size)]
    replydict = dict((c["mid"], [comment_entity(r, cid) for r in S.replies[c["mid"]]])
                     for c in shown if S.replies.get(c["mid"]))
    return {"cmntlist": shown, "count": {"total": len(items), "show": len(items), "qreply": len(replydict)},
            "replydict": replydict, "newsdict": {}}


def weibo_rows(star):
    """The star's activity feed rows (WeiBoEntity), newest first."""
    uid, name = star["star_uid"], star["name"]
    user = {"uid": uid, "nick_name": name, "pic": star["pic"]}
    rows = []
    for k in range(12):
        rows.append({"type": "addWeibo", "id": "%s%02d" % (uid, k), "mid": "%s%02d" % (uid, k), "userInfo": user,
                     "text": "%s：今天的第%d条微博，谢谢大家的支持！" % (name, 12 - k),
                     "pics": [S_img("wb%s_%d" % (uid, k))] if k % 3 == 0 else [],
                     "pub_time": "2017-06-%02d %02d:00:00" % (28 - k // 2, 20 - k % 10)})
    # the other things a star does on Weibo, one row of each kind (after the first page's news)
    other = {"nick_name": "剧组官微", "uid": "3000001", "pic": S_img("user1")}
    fan = {"nick_name": "小粉丝", "uid": "1000002", "pic": S_img("user2")}
    weibo = {"weibo_user": other, "text": "新剧定档，敬请期待", "pics": [S_img("wbo_1")], "mid": "3000001001"}
    kinds = [{"type": "hotTopic", "topic_name": "%s新剧" % name},
             {"type": "turnWeibo", "text": "转发支持", "retweeted_status": {"text": "新剧定档，敬请期待",
                                                                      "pics": [S_img("wbo_1")], "user": other}},
             {"type": "praiseWeibo", "text": "新剧定档，敬请期待", "pics": [], "userInfo": other},
             {"type": "addComment", "reply_user": user, "reply_text": "一起加油！", "weiboInfo": weibo},
             {"type": "praiseComment", "reply_user": fan, "reply_text": "支持你！", "weiboInfo": weibo},
             {"type": "replyComment", "reply_text": "回复@小粉丝:谢谢", "weiboInfo": weibo,
              "comment_info": {"comment": "加油！", "comment_user": fan}},
             {"type": "follow", "nick_name": "剧组官微", "pic": other["pic"]}]
    for k, row in enumerate(kinds):
        row.update({"id": "%sk%d" % (uid, k), "mid": "%sk%d" % (uid, k), "userInfo": row.get("userInfo", user),
                    "pub_time": "2017-06-%02d 08:00:00" % (27 - k)})
        rows.insert(6 + 2 * k, row)
    related = [n for n in S.news if name in n["title"]]
    for k, n in enumerate(related):
        rows.insert(2 * k + 1, {"type": "pics" if n["type"] == "pics" else "news", "id": n["id"], "docID": n["docID"],
                                "docid": n["docID"], "title": n["title"], "url": n["link"], "wap_url": n["link"],
                                "datetime": n["date"], "pub_time": n["date"], "thumb": n["img"],
                                "thumbs": [a["img"] for a in n.get("album", [])] or [n["img"]],
                                "imgCount": str(len(n.get("album", []))),
                                "comment_count": str(len(S.comments.get(n["commentid"], [])))})
    return rows


def cursor_page(rows, flag, size=6):
    """Cursor paging: flag is the index to start at; a trailing 'flag' row carries the next cursor."""
    try:
        start = int(flag or 0)
    except ValueError:
        start = 0
    page = copy.deepcopy(rows[start:start + size])
    more = start + size < len(rows)
    if more:
        page.append({"type": "flag", "flag": str(start + size), "value": rows[0].get("id", "")})
    return page, more


def album_of(url):
    for n in S.news:
        if n["type"] == "pics" and (n["link"] == url or n["docID"] == url or n["id"] == url):
            return n
    m = re.search(r"album_(\d+)", url or "")
    if m:
        return S.doc("fxnews%04d" % int(m.group(1)))
    return None


def level_of(credit):
    grades = S.grades
    grade = max(i for i, score in enumerate(grades) if score <= credit)
    nxt = grades[min(grade + 1, len(grades) - 1)]
    return {"credit": credit, "grade": grade, "next_credit": nxt, "need": max(0, nxt - credit),
            "per": "%d%%" % (100 * credit // nxt if nxt else 100),
            "grade_list": [{"grade": i, "score": str(s)} for i, s in reversed(list(enumerate(grades)))]}


def add_credit(user, n):
    user["credit"] = str(int(user.get("credit") or 0) + n)


def poll_row(p, uid):
    mine = S.votes.get((uid, p["poll_id"]), {})
    total = sum(a["count"] for a in p["answers"]) + sum(
        len(v.get(str(p["question_id"]), [])) for (u, pid), v in S.votes.items() if pid == p["poll_id"])
    answers = []
    for a in p["answers"]:
        c = a["count"] + sum(1 for (u, pid), v in S.votes.items()
                             if pid == p["poll_id"] and a["answer_id"] in v.get(str(p["question_id"]), []))
        answers.append({"answer_id": a["answer_id"], "answer": a["answer"], "var_count": str(c),
                        "percent": round(100.0 * c / total, 1) if total else 0, "trust_digit": str(c)})
    voted = [a for q in mine.values() for a in q]
    return {"type": "vote", "id": p["poll_id"], "docID": "poll" + p["poll_id"], "title": p["survey_name"],
            "vote_info": {"survey_id": p["poll_id"], "survey_name": p["survey_name"], "vote_state": p["state"],
                          "max_answer_amount": len(p["answers"])},
            "vote_list": [{"survey_id": p["poll_id"], "question_id": p["question_id"], "question": p["question"],
                           "state": p["state"], "is_vote": 1 if mine else 0, "max_answer": str(len(p["answers"])),
                           "answer": answers}],
            "conf": {"global": {"state": p["state"], "pollname": p["survey_name"]}},
            "user": {"is_vote": 1 if mine else 0,
                     "voteData": [{"poll_id": p["poll_id"], "question_id": str(p["question_id"]), "answer_id": a,
                                   "uid": uid} for a in voted]}}


def special_rows(uid):
    """The non-news rows of the feed's first page: star ranking, event, journey, vote, topic."""
    ranked = sorted(S.stars, key=lambda s: -int(star_entity(s, uid)["follow_num"]))
    rank = lambda s, i: {"star_uid": s["star_uid"], "pic": s["pic"], "name": s["name"], "rank": str(i + 1),
                         "area_rank": i + 1, "area": s["area"], "rank_star_area": s["area"], "is_rec": 0,
                         "bg_img": s["bg_img"]}
    followed = [s for s in ranked if s["star_uid"] in S.follows.get(uid, {})]
    joy, stroke, topic = joy_entity(S.joys[0], uid, "joy"), joy_entity(S.strokes[0], uid, "stroke"), S.topics[0]
    star_joy = joy_entity(S.joys[1], uid, "joy")
    star_stroke = joy_entity(S.strokes[1], uid, "stroke")
    t = topic_entity(topic, uid)
    return [
        {"type": "star", "docID": "star-rank", "title": "明星榜",
         "list": {"updateStar": rank(followed[0], ranked.index(followed[0])) if followed else None,
                  "rankStar": [rank(s, i) for i, s in enumerate(ranked[:3])]}},
        {"type": "recJoy", "docID": "joy" + joy["id"], "title": joy["title"], "rec": joy,
         "star_joy": {"name": "周启明", "joy_id": star_joy["id"], "pub_time": star_joy["pub_time"],
                      "joy_info": {k: star_joy[k] for k in ("title", "like_num", "is_like", "pic", "apply_status",
                                                            "start_time", "location", "tags")}}},
        {"type": "recStroke", "docID": "stroke" + stroke["id"], "title": stroke["title"], "rec": stroke,
         "star_joy": {"name": "周启明", "stroke_id": star_stroke["id"], "pub_time": star_stroke["pub_time"],
                      "stroke_info": {k: star_stroke[k] for k in ("title", "like_num", "is_like", "pic", "apply_status",
                                                                  "start_time", "location", "tags")}}},
        poll_row(S.polls[0], uid),
        {"type": "recTopic", "docID": "topic" + t["id"], "title": t["title"],
         "rec": {"id": t["id"], "title": t["title"], "pic": t["pic"], "comment_id": t["comment_id"],
                 "comment_count": t["comment_count"], "pub_time": t["pub_time"], "like_num": t["like_num"],
                 "is_like": t["is_like"]}},
    ]


# ---------------------------------------------------------------- program A: app API (app.portal.example/api/)

A = {}


def api(path, login=False):
    def deco(fn):
        A[path] = (fn, login)
        return fn
    return deco


@api("")
def get_news(q, u, uid):
    """Home feed: 10 news per page; page 1 also carries the focus banners and the special rows."""
    page = int(q.get("page") or 1)
    feeds = [feed_item(n) for n in paged(S.news, page, 10)]
    if page == 1:
        for pos, row in zip((1, 3, 5, 7, 9), special_rows(uid)):
            feeds.insert(pos, row)
        # the two-answer poll (the feed's radio vote row) closes the first page
        feeds.append(poll_row(S.polls[1], uid))
    return ok({"feeds": feeds, "focusNews": S.focus if page == 1 else []})


@api("public/get_column")
def get_column(q, u, uid):
    return ok(S.columns)


@api("open_pic/get_pic")
def get_pic(q, u, uid):
    w, h = q.get("width") or "1080", q.get("height") or "1920"
    return ok([dict(p, width=w, height=h, content=p["content"] + "?w=%s&h=%s" % (w, h)) for p in S.open_pic])


@api("public/roll_feed")
def roll_feed(q, u, uid):
    items = [category_item(n) for n in S.news if n["column"] == q.get("lid")]
    return ok({"data": paged(items, q.get("page"), q.get("pagesize") or 20)})


@api("public/pic_list")
def pic_list(q, u, uid):
    albums = [n for n in S.news if n["type"] == "pics"]
    rows = [{"id": n["id"], "sid": n["id"], "name": n["title"], "short_name": n["title"][3:], "short_intro": n["intro"],
             "img_url": n["album"][0]["img"], "cover_img": n["img"], "big_img": n["img"], "cover_ori_3_2": n["img"],
             "url": n["link"], "wap_url": n["link"], "img_count": str(len(n["album"])), "createtime": n["date"],
             "comment_total": len(S.comments.get(n["commentid"], [])), "cmnt_url": n["commentid"]}
            for n in paged(albums, q.get("page"), q.get("pagesize") or 20)]
    return ok({"count": str(len(rows)), "total": str(len(albums)), "list": rows})


@api("slide_image")
def slide_image(q, u, uid):
    n = album_of(q.get("url"))
    if n is None:
        return fail("图集不存在", -6)
    imgs = [{"id": "%s_%d" % (n["id"], k + 1), "title": a["title"], "intro": a["intro"], "short_intro": a["intro"],
             "img_url": a["img"], "thumb_url": a["img"] + "?thumb=1", "ori_url": a["img"], "url": n["link"],
             "width": "640", "height": "480", "source": n["source"], "source_show": n["source"], "createtime": n["date"]}
            for k, a in enumerate(n["album"])]
    album = {"id": n["id"], "sid": n["id"], "name": n["title"], "short_name": n["title"][3:], "intro": n["intro"],
             "short_intro": n["intro"], "url": n["link"], "img_url": n["img"], "img_count": str(len(imgs)),
             "commentid": n["commentid"], "cmnt_url": n["commentid"],
             "comment": str(len(S.comments.get(n["commentid"], []))), "createtime": n["date"], "source": n["source"]}
    page = paged(imgs, q.get("page"), q.get("pagesize") or 100)
    return ok({"album": album, "count": str(len(page)), "total": str(len(imgs)), "data": page})


@api("topic/get_topic_list")
def topic_list(q, u, uid):
    return ok(paged([topic_entity(t, uid) for t in S.topics], q.get("page"), 10))


@api("topic/get_topic_info")
def topic_info(q, u, uid):
    t = [t for t in S.topics if t["id"] == q.get("id")]
    if not t:
        return ok({"id": q.get("id"), "is_delete": 1, "title": ""}, "话题不存在", -6)
    return ok(topic_entity(t[0], uid))


@api("topic/get_comment")
def topic_comment(q, u, uid):
    if q.get("pagesize") and not q.get("page"):
        return ok(comment_list("topic:" + (q.get("id") or ""), 1, int(q.get("pagesize"))))
    return ok(comment_list("topic:" + (q.get("id") or ""), q.get("page")))


@api("get_comment")
def get_comment(q, u, uid):
    return ok(comment_list(q.get("comment_id") or "", q.get("page")))


@api("star_list/get_comment")
def star_comment(q, u, uid):
    return ok(comment_list(q.get("comment_id") or "", q.get("page")))


@api("joy/get_joy_list")
def joy_list(q, u, uid):
    return ok(paged([joy_entity(j, uid, "joy") for j in S.joys], q.get("page"), 10))


@api("stroke/get_stroke_list")
def stroke_list(q, u, uid):
    return ok(paged([joy_entity(j, uid, "stroke") for j in S.strokes], q.get("page"), 10))


@api("joy/get_joy_info")
def joy_info(q, u, uid):
    found = [(j, "joy") for j in S.joys if j["id"] == q.get("id")] + \
            [(j, "stroke") for j in S.strokes if j["id"] == q.get("id")]
    if not found:
        return fail("活动不存在", -6)
    j, kind = found[0]
    e = joy_entity(j, uid, kind)
    tags = [{"name": s["name"], "star_uid": s["star_uid"]} for s in tagged(j)]
    end = time.mktime(time.strptime(j.get("apply_end") or j["start_time"], "%Y-%m-%d %H:%M:%S"))
    left = max(0, int(end - time.time()))
    e.update({"joy_id": j["id"], "activity_id": j["id"], "tags": tags, "is_apply": e["apply_status"],
              "countdown": {"day": left // 86400, "hour": left % 86400 // 3600, "min": left % 3600 // 60, "sec": left % 60},
              "status": 1 if left else 2, "city": j["location"][:3], "town": "", "deliver": "0",
              "publisher": "娱乐频道", "topic": j["title"]})
    people = [{"joy_id": j["id"], "uid": a["uid"], "weiboName": a["name"], "image": S_img("user" + a["uid"][-1])}
              for a in S.applies.get(j["id"], [])]
    return ok({"info": e, "applyPeople": people, "apply_status": e["apply_status"]})


@api("user/apply", login=True)
def apply(q, u, uid):
    if not q.get("name") or not q.get("phone"):
        return fail("请填写姓名和手机号")
    lst = S.applies.setdefault(q.get("id"), [])
    if any(a["uid"] == uid for a in lst):
        return fail("您已经报过名了")
    lst.append({"uid": uid, "name": q["name"], "phone": q["phone"], "reason": q.get("reason", ""), "time": now()})
    add_credit(u, 5)
    return ok(None, "报名成功")


@api("user/set_address", login=True)
def set_address(q, u, uid):
    S.addresses[(uid, q.get("id"))] = {k: q.get(k, "") for k in ("province", "city", "detail")}
    return ok(None, "地址提交成功")


@api("star_list/get_list")
def star_list(q, u, uid):
    return ok(paged([star_entity(s, uid) for s in S.stars], q.get("page"), 10))


@api("star_list/get_title_info")
def star_title(q, u, uid):
    s = S.star(q.get("star_uid"))
    return ok(star_entity(s, uid)) if s else fail("明星不存在", -6)


@api("star_list/get_basic_info")
def star_basic(q, u, uid):
    s = S.star(q.get("star_uid"))
    if s is None:
        return fail("明星不存在", -6)
    pics = [{"img": S_img("star%s_p%d" % (s["star_uid"], k)), "url": S_img("star%s_p%d" % (s["star_uid"], k))}
            for k in range(6)]
    videos = [{"title": "%s 专访视频" % s["name"], "imgurl": S_img("video" + s["star_uid"]),
               "url": "http://m.portal.example/video/%s.html" % s["star_uid"], "intro": "独家专访",
               "datetime": "2017-06-20 10:00:00"}]
    return ok({"star_info": star_entity(s, uid), "pic_list": pics, "video_list": videos})


@api("star_list/star_action")
def star_action(q, u, uid):
    s = S.star(q.get("star_uid"), q.get("name"))
    if s is None:
        return fail("明星不存在", -6)
    page, more = cursor_page(weibo_rows(s), q.get("flag"))
    return ok(page, "成功" if more else "没有更多了", 0 if more else -6)


@api("star_list/weibo_active")
def weibo_active(q, u, uid):
    s = S.star(q.get("star_uid"))
    if s is None:
        return fail("明星不存在", -6)
    rows = [r for r in weibo_rows(s) if r["type"] == "addWeibo"]
    page, more = cursor_page(rows, q.get("flag"))
    return ok(page, "成功" if more else "没有更多了", 0 if more else -6)


@api("star_list/star_active")
def star_active(q, u, uid):
    name = q.get("name") or ""
    s = S.star(None, name)
    keys = [name] + ([s["star_uid"]] if s else [])
    rows = [joy_entity(j, uid, "joy") for j in S.joys if any(k and k in j["tags"].split(",") for k in keys)]
    for r in rows:  # the star's events are labelled by where they happen; journeys keep their type
        r["type"] = "线下活动" if r.get("location") else "线上活动"
    rows += [joy_entity(j, uid, "stroke") for j in S.strokes if any(k and k in j["tags"].split(",") for k in keys)]
    return ok(rows)


@api("star_list/online")
def star_online(q, u, uid):
    s = S.star(q.get("star_uid"), q.get("name"))
    if s is None:
        return fail("明星不存在", -6)
    days = []
    for d in range(3):
        day = time.strftime("%Y-%m-%d", time.localtime(time.time() - 86400 * d))
        spans = [("09:10", "10:25"), ("13:00", "13:40"), ("21:30", "23:05")][: 3 - d]
        days.append({"date": day, "online": [{"on": "%s %s" % (day, a), "off": "%s %s" % (day, b)} for a, b in spans]})
    days.reverse()  # oldest first: the screen opens on the last tab, today
    return ok({"online": days, "online_info": {"comment_id": "online:" + s["star_uid"],
                                               "is_online": 1 if int(s["star_uid"]) % 2 else 0}})


@api("public/hot_word")
def hot_word(q, u, uid):
    """Without keyword: the hot words; with keyword: news whose title holds it (paged)."""
    kw = q.get("keyword")
    if kw is None:
        # the app shows and searches a hot word's "tag" field
        return ok([{"tag": w["word"], "word": w["word"]} for w in S.hotwords])
    return ok(paged([search_news(n) for n in S.news if kw in n["title"]], q.get("page"), 10))


def search_news(n):
    return {"docID": n["docID"] if n["type"] != "pics" else "", "id": n["id"], "title": n["title"],
            "utf8_title": n["title"], "short_title": n["title"], "origin_title": n["title"], "intro": n["intro"],
            "url": n["link"], "wap_url": n["link"], "imgurl": n["img"], "datetime": n["date"], "media": n["source"],
            "source": n["source"], "type": 5 if n["type"] == "pics" else 1}


def tagged(j):
    """The stars an event or journey is tagged with (its tags hold star ids or names)."""
    return [x for x in (S.star(t) or S.star(None, t) for t in j["tags"].split(",")) if x]


@api("public/search")
def search(q, u, uid):
    kw = (q.get("q") or "").strip()
    if not kw:
        return fail("请输入搜索内容")
    page = int(q.get("page") or 1)
    news = paged([search_news(n) for n in S.news if kw in n["title"] or kw in n["intro"]], page, 10)
    data = {"news": {"type": "news", "data": news}}
    if page == 1:
        stars = [s for s in S.stars if kw in s["name"]]
        actives = [j for j in S.joys + S.strokes if kw in j["title"] or any(kw in x["name"] for x in tagged(j))]
        topics = [t for t in S.topics if kw in t["title"] or kw in t["content"]]
        data["star"] = {"type": "star", "data": [{"id": s["star_uid"], "name": s["name"], "img": s["pic"],
                                                  "content": s["info"], "sex": s["gender"], "type": "star",
                                                  "is_follow": star_entity(s, uid)["is_follow"]} for s in stars]}
        # the section is shown by its first item: an event ("journey", its card opens the event) or a journey
        # ("active", a card alone)
        data["active"] = {"type": "journey" if actives and actives[0]["type"] == "joy" else "active",
                          "data": [{"id": j["id"], "title": j["title"], "name": j["title"],
                                    "img": S_img("joy" + j["id"]), "type": j["type"],
                                    "startime": j["start_time"], "endtime": j["end_time"], "addr": j["location"],
                                    "pubtime": j["start_time"], "star": ([x["name"] for x in tagged(j)] + [""])[0]}
                                   for j in actives]}
        data["topic"] = {"type": "topic", "data": [{"id": t["id"], "title": t["title"], "content": t["content"],
                                                    "img": S_img("topic" + t["id"]), "type": "topic",
                                                    "pubtime": t["create_time"], "is_delete": 0} for t in topics]}
        # a section with no match is left out, as the app reads a present section's first item
        for k in ("star", "active", "topic"):
            if not data[k]["data"]:
                del data[k]
    return ok(data)


@api("public/vote_submit", login=True)
def vote_submit(q, u, uid):
    p = [p for p in S.polls if p["poll_id"] == q.get("poll_id")]
    if not p:
        return fail("投票不存在")
    if (uid, p[0]["poll_id"]) in S.votes:
        return fail("您已经投过票了")
    answers = dict((k[2:], v.split(",")) for k, v in q.items() if k.startswith("q_") and v)
    if not answers:
        return fail("请选择答案")
    # the app sends q_<position>; count the answers under the poll's one question
    S.votes[(uid, p[0]["poll_id"])] = {str(p[0]["question_id"]): [a for v in answers.values() for a in v]}
    add_credit(u, 1)
    return ok(None, "投票成功")


# -- likes and follows

@api("user/like", login=True)
def like(q, u, uid):
    kind = q.get("type") or "joy"
    S.likes_of(uid, kind)[q.get("id")] = {"id": q.get("id"), "time": now()}
    add_credit(u, 1)
    return ok(None, "点赞成功")


@api("user/like_news", login=True)
def like_news(q, u, uid):
    url = q.get("url") or ""
    S.likes_of(uid, "news")[url] = {"news_id": q.get("news_id"), "url": url, "title": q.get("title") or "",
                                    "tag": q.get("tag") or "", "time": now()}
    add_credit(u, 1)
    return ok(None, "喜欢成功")


@api("user/unlike", login=True)
def unlike(q, u, uid):
    kind = q.get("type") or ""
    if kind in ("news", "2", "1"):
        removed = S.likes_of(uid, "news").pop(q.get("url") or "", None)
    else:
        removed = S.likes_of(uid, kind).pop(q.get("id") or "", None)
    return ok(None, "取消成功") if removed is not None else fail("您还没有点赞")


@api("user_info/news_like", login=True)
def news_like(q, u, uid):
    return ok({"is_like": 1 if (q.get("url") or "") in S.likes_of(uid, "news") else 0})


@api("user_info/like_list", login=True)
def like_list(q, u, uid):
    kind = q.get("type")
    recs = S.likes_of(uid, kind)
    if kind == "news":
        rows = []
        for url, r in recs.items():
            n = S.doc(r.get("news_id")) or album_of(url)
            tag = 2 if (str(r.get("tag")) == "2" or (n and n["type"] == "pics")) else 1
            rows.append({"id": url, "news_id": r.get("news_id"), "url": url, "tag": tag, "uid": uid, "is_del": "0",
                         "title": r.get("title") or (n["title"] if n else url), "create_time": r["time"]})
    elif kind == "topic":
        rows = [topic_entity(t, uid) for t in S.topics if t["id"] in recs]
    else:
        src = S.joys if kind == "joy" else S.strokes
        rows = [joy_entity(j, uid, kind) for j in src if j["id"] in recs]
    return ok(paged(rows, q.get("page"), 10))


@api("user/follow", login=True)
def follow(q, u, uid):
    if S.star(q.get("star_uid")) is None:
        return fail("明星不存在")
    S.follows.setdefault(uid, {})[q["star_uid"]] = 0
    add_credit(u, 1)
    return ok(None, "关注成功")


@api("user/unfollow", login=True)
def unfollow(q, u, uid):
    if S.follows.setdefault(uid, {}).pop(q.get("star_uid"), None) is None:
        return fail("您还没有关注")
    return ok(None, "取消关注成功")


@api("user_info/user_follow_list", login=True)
def follow_list(q, u, uid):
    rows = []
    for star_uid, red in S.follows.get(uid, {}).items():
        s = star_entity(S.star(star_uid), uid)
        rows.append({"name": s["name"], "star_uid": star_uid, "rank": s["rank"], "screen_name": s["name"],
                     "follow_num": s["follow_num"], "flower_num": s["flower_num"], "image": s["pic"], "red": red})
    return ok(paged(rows, q.get("page"), 10))


@api("user_info/get_follow_message", login=True)
def follow_message(q, u, uid):
    return ok({"follow": 1 if any(S.follows.get(uid, {}).values()) else 0})


@api("user/flush_star", login=True)
def flush_star(q, u, uid):
    f = S.follows.get(uid, {})
    if q.get("star_uid") in f:
        f[q["star_uid"]] = 0
    return ok()


# -- comments

def new_comment(u, content):
    return {"mid": S.next_id(), "uid": u["uid"], "nick": u["nick_name"], "content": content, "time": now(),
            "agree": 0, "area": u.get("location", "").split(" ")[0]}


def find_comment(mid):
    for cid, lst in list(S.comments.items()) + [("", r) for r in S.replies.values()]:
        for c in lst:
            if c["mid"] == mid:
                return cid, c
    return None, None


@api("user/set_comment", login=True)
def set_comment(q, u, uid):
    content = (q.get("content") or "").strip()
    if not content:
        return fail("评论内容不能为空")
    S.comments.setdefault(q.get("comment_id") or "", []).append(new_comment(u, content))
    add_credit(u, 2)
    return ok(None, "评论成功")


@api("user/reply_comment", login=True)
def reply_comment(q, u, uid):
    content = (q.get("content") or "").strip()
    if not content:
        return fail("回复内容不能为空")
    cid, target = find_comment(q.get("mid"))
    if target is None:
        return fail("评论不存在")
    r = new_comment(u, content)
    r["parent"] = target["mid"]
    S.replies.setdefault(target["mid"], []).append(r)
    box = S.inbox.setdefault(target["uid"], {"reply": [], "praise": []})
    box["reply"].append(dict(r, newsid=cid or q.get("comment_id") or ""))
    add_credit(u, 2)
    return ok(None, "回复成功")


@api("user/set_vote", login=True)
def set_vote(q, u, uid):
    cid, target = find_comment(q.get("mid"))
    if target is None:
        return fail("评论不存在")
    if (uid, target["mid"]) in S.comment_votes:
        return fail("已经赞过了")
    S.comment_votes.add((uid, target["mid"]))
    target["agree"] = int(target.get("agree") or 0) + 1
    box = S.inbox.setdefault(target["uid"], {"reply": [], "praise": []})
    box["praise"].append({"id": S.next_id(), "comment_id": cid, "action_id": q.get("id") or cid, "uid": target["uid"],
                          "praise_uid": uid, "nick_name": u["nick_name"], "praise_time": now(), "flag": 0,
                          "type": q.get("type") or "news", "url": q.get("url") or "", "info_pic": u["pic"],
                          "weibo_image": q.get("img") or "", "is_delete": 0, "text": target["content"]})
    return ok(None, "点赞成功")


@api("user/add_accusation", login=True)
def add_accusation(q, u, uid):
    S.accusations.append(dict(q, uid=uid, time=now()))
    return ok(None, "举报成功")


# -- user, messages, settings

@api("user_info/get", login=True)
def user_get(q, u, uid):
    return ok(public_user(u))


def public_user(u):
    return dict((k, v) for k, v in u.items() if k != "token")


@api("user/edit", login=True)
def user_edit(q, u, uid):
    job = [{"id": str(i + 1), "kind": j, "content": j, "order": str(i + 1), "pic": S_img("job%d" % (i + 1))}
           for i, j in enumerate(S.jobs["job"])]
    interest = [{"id": str(i + 1), "kind": j, "content": j, "order": str(i + 1), "pic": S_img("hobby%d" % (i + 1))}
                for i, j in enumerate(S.jobs["interest"])]
    return ok({"user_info": public_user(u), "job": job, "interest": interest})


@api("user/deal_edit", login=True)
def deal_edit(q, u, uid):
    if q.get("birthday"):
        if not re.match(r"^\d{4}-\d{1,2}-\d{1,2}$", q["birthday"]):
            return fail("生日格式不正确")
        u["birthday"] = q["birthday"]
    if q.get("job"):
        u["job"] = q["job"]
    if q.get("interest"):
        u["interest"] = [x for x in re.split(r"[,，]", q["interest"]) if x][:5]
    return ok(None, "修改成功")


@api("user_info/get_grade", login=True)
def get_grade(q, u, uid):
    return ok(level_of(int(u.get("credit") or 0)))


def unread(uid, kind):
    read = S.read.setdefault(uid, set())
    if kind == "message":
        return sum(1 for m in S.messages if m["id"] not in read and m["id"] not in S.deleted.get(uid, set()))
    box = S.inbox.get(uid, {}).get(kind, [])
    return sum(1 for r in box if (kind, r.get("mid") or r.get("id")) not in read)


@api("user_info/system_message", login=True)
def system_message(q, u, uid):
    return ok({"message": unread(uid, "message"), "reply": unread(uid, "reply"), "praise": unread(uid, "praise")})


@api("user_info/flush_message", login=True)
def flush_message(q, u, uid):
    kind = q.get("type") or "system"
    read = S.read.setdefault(uid, set())
    if kind == "system":
        read.update(m["id"] for m in S.messages)
    else:
        read.update((kind, r.get("mid") or r.get("id")) for r in S.inbox.get(uid, {}).get(kind, []))
    return ok()


@api("user_info/system_list", login=True)
def system_list(q, u, uid):
    rows = [{"id": m["id"], "title": m["title"], "create_time": m["create_time"]}
            for m in reversed(S.messages) if m["id"] not in S.deleted.get(uid, set())]
    return ok(paged(rows, q.get("page"), 10))


@api("user_info/message_info", login=True)
def message_info(q, u, uid):
    m = [m for m in S.messages if m["id"] == q.get("id") and m["id"] not in S.deleted.get(uid, set())]
    if not m:
        return fail("消息不存在", -6)
    S.read.setdefault(uid, set()).add(m[0]["id"])
    return ok({k: m[0][k] for k in ("title", "content", "create_time", "type")})


@api("user/del_message", login=True)
def del_message(q, u, uid):
    if not any(m["id"] == q.get("id") for m in S.messages):
        return fail("消息不存在")
    S.deleted.setdefault(uid, set()).add(q["id"])
    return ok(None, "删除成功")


@api("user_info/get_reply", login=True)
def get_reply(q, u, uid):
    box = list(reversed(S.inbox.get(uid, {}).get("reply", [])))
    rows = [dict(comment_entity(r, r["newsid"]), newsid=r["newsid"]) for r in paged(box, q.get("page"), 10)]
    newsdict = {}
    for r in rows:
        nid = r["newsid"]
        n = S.doc(nid)
        if nid.startswith("topic:"):
            newsdict[nid] = {"id": nid[6:], "newsid": nid, "type": "topic", "title": "话题", "is_delete": 0}
        elif nid.startswith("online:"):
            newsdict[nid] = {"id": nid[7:], "newsid": nid, "type": "online", "title": "明星在线", "is_delete": 0}
        else:
            newsdict[nid] = {"id": nid, "newsid": nid, "type": "news", "title": n["title"] if n else "",
                             "url": n["link"] if n else "", "is_delete": 0}
    return ok({"cmntlist": rows, "count": {"total": len(box), "show": len(rows), "qreply": 0}, "replydict": {},
               "newsdict": newsdict})


@api("user_info/get_praise", login=True)
def get_praise(q, u, uid):
    box = list(reversed(S.inbox.get(uid, {}).get("praise", [])))
    rows = []
    for p in paged(box, q.get("page"), 10):
        p = dict(p)
        if p["comment_id"].startswith("topic:"):
            p.update(type="topic", action_id=p["comment_id"][6:])
        elif p["comment_id"].startswith("online:"):
            p.update(type="online", action_id=p["comment_id"][7:])
        rows.append(p)
    return ok(rows)


NOTICE_KEYS = ("news_msg", "star_publish_weibo", "star_add_follow", "star_comment_weibo", "star_praise",
               "star_weibo_online", "star_activity", "star_schedule", "user_comment_reply", "user_comment_praise")


@api("push/get_user_notice", login=True)
def get_user_notice(q, u, uid):
    return ok(S.notice.get(uid) or dict((k, 0) for k in NOTICE_KEYS))


@api("push/set_user_notice", login=True)
def set_user_notice(q, u, uid):
    vals = {}
    for k in NOTICE_KEYS:
        try:
            vals[k] = 1 if int(q.get(k, "0")) else 0
        except ValueError:
            return fail("参数错误")
    S.notice[uid] = vals
    return ok(None, "设置成功")


@api("push/add_push_id")
def add_push_id(q, u, uid):
    if not q.get("device_id"):
        return fail("缺少设备号")
    S.devices[q["device_id"]] = {"pushid": q.get("pushid", ""), "uid": uid, "device": q.get("device", "")}
    return ok()


@api("push/set_user_logout", login=True)
def set_user_logout(q, u, uid):
    d = S.devices.get(q.get("device_id") or "")
    if d:
        d["uid"] = ""
    return ok(None, "退出成功")


@api("user/feedback", login=True)
def feedback(q, u, uid):
    content = (q.get("content") or "").strip()
    if not content:
        return fail("反馈内容不能为空")
    S.feedback.append({"uid": uid, "content": content, "time": now()})
    return ok(None, "感谢您的反馈")


@api("user/user_action", login=True)
def user_action(q, u, uid):
    S.actions.append({"uid": uid, "action": q.get("action"), "time": now()})
    add_credit(u, 1)
    return ok()


# -- program A: other hosts

def cms_config(q):
    if q.get("set_version"):   # stub control: a test sets the version served (data/config.json's is 3.0.9)
        S.config["appver"] = q["set_version"]
    return ok(S.config, "")


def search_core(q):
    kw = q.get("q") or ""
    words = [w["word"] for w in S.hotwords] + [s["name"] for s in S.stars] + [n["title"] for n in S.news]
    seen = []
    for w in words:
        if kw and kw in w and w not in seen:
            seen.append(w)
    return ok(seen[:10])


def epoch(t):
    return int(time.mktime(time.strptime(t, "%Y-%m-%d %H:%M:%S")))


def newsapi(q):
    res = q.get("resource") or ""
    if res == "article":
        n = S.doc(q.get("newsId"))
        if n is None:
            return {"status": -1, "code": -1, "msg": "文章不存在"}
        lines = []
        for k, p in enumerate(n["content"]):
            lines.append(p)
            if k == 0:
                lines.append("<!--{IMG_1}-->")
        videos = []
        if "预告" in n["title"]:
            # a trailer article carries one video module after its text
            lines.append("<!--{VIDEO_MODULE_1}-->")
            videos = [{"type": "video", "data": [{"title": n["title"], "videoInfo": {
                "kpic": n["img"], "url": "http://static.portal.example/video/%s.mp4" % n["docID"],
                "type": "", "videoId": n["docID"], "width": 640, "height": 360}}]}]
        others = [o for o in S.news if o["docID"] != n["docID"]]
        recommend = [{"id": o["docID"] + "-comos-ent-cms", "newsId": o["docID"], "title": o["title"], "link": o["link"],
                      "category": "hdpic" if o["type"] == "pics" else "cms", "kpic": o["img"]}
                     for o in others[:2] + [o for o in others if o["type"] == "pics"][:1]]
        data = {"newsId": n["docID"], "title": n["title"], "longTitle": n["title"], "source": n["source"],
                "pubDate": int(time.mktime(time.strptime(n["date"], "%Y-%m-%d %H:%M:%S"))), "category": "ent",
                "commentId": n["commentid"], "link": n["link"], "originalLink": n["link"], "intro": n["intro"],
                "content": "<br/>".join(lines),
                "pics": [{"data": {"kpic": n["img"], "alt": n["title"], "width": 640, "height": 400}}],
                "shareInfo": {"title": n["title"], "intro": n["intro"], "link": n["link"], "pic": n["img"]},
                "videosModule": videos, "recommend": {"type": "recommend", "data": recommend}}
        return {"status": 0, "code": 0, "msg": "", "data": data}
    if res == "comment/baseInfo":
        cid = q.get("commentId") or ""
        items = sorted(S.comments.get(cid, []), key=lambda c: c["time"], reverse=True)
        n = S.doc(cid)
        def one(c):
            # the article SDK's bean and the comment list read the time as epoch seconds
            e = dict(comment_entity(c, cid), time=epoch(c["time"]))
            e["replyList"] = [dict(comment_entity(r, cid), time=epoch(r["time"])) for r in S.replies.get(c["mid"], [])]
            return e
        hot = sorted(items, key=lambda c: -int(c.get("agree") or 0))[:3]
        return {"status": 0, "code": 0, "msg": "", "data": {
            "cmntCount": len(items), "cmntStatus": 0, "newsTitle": n["title"] if n else "",
            "newsUrl": n["link"] if n else "", "cmntList": [one(c) for c in paged(items, q.get("page"), 10)],
            "cmntHotList": [one(c) for c in hot], "vlist": []}}
    return {"status": -1, "code": -1, "msg": "unknown resource"}


def weibo(path, q, u):
    """api.weibo.com: the calls the Weibo sign-in/share stand-ins may make, answered for the test users."""
    if path.startswith("oauth2/access_token"):
        user = S.users[0]
        return {"access_token": user["token"], "uid": user["uid"], "expires_in": 157679999, "remind_in": "157679999"}
    if path.startswith("2/users/show"):
        user = u or (S.user(q.get("access_token")))
        if user is None:
            return {"error": "invalid_access_token", "error_code": 21332}
        return {"id": int(user["uid"]), "idstr": user["uid"], "screen_name": user["nick_name"], "name": user["nick_name"],
                "location": user["location"], "description": user["description"], "profile_image_url": user["pic"],
                "avatar_large": user["pic"], "gender": user["gender"]}
    return {"error": "not found", "error_code": 404}


# ---------------------------------------------------------------- images and pages

def png(width, height, seed):
    """A small solid-colour PNG (colour from the URL, so different images look different)."""
    h = zlib.crc32(seed.encode("utf-8"))
    rgb = bytes(((h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff))
    raw = b"".join(b"\x00" + rgb * width for _ in range(height))

    def chunk(tag, data):
        return struct.pack(">I", len(data)) + tag + data + struct.pack(">I", zlib.crc32(tag + data) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


PNG_CACHE = {}


def image(path, q):
    key = path
    if key not in PNG_CACHE:
        try:
            w = min(640, max(1, int(q.get("w") or 64)))
            h = min(640, max(1, int(q.get("h") or 48)))
        except ValueError:
            w, h = 64, 48
        PNG_CACHE[key] = png(w, h, path)
    return PNG_CACHE[key]


def html_page(host, path, q):
    title = "页面"
    n = None
    m = re.search(r"doc-(\w+?)\.", path) or re.search(r"docid=(\w+)", "&".join("%s=%s" % kv for kv in q.items()))
    if m:
        n = S.doc(m.group(1))
    elif album_of("http://%s%s" % (host, path)):
        n = album_of("http://%s%s" % (host, path))
    body = ""
    if n:
        title = n["title"]
        body = "".join("<p>%s</p>" % p for p in n["content"]) + '<img src="%s">' % n["img"]
    elif q.get("star_uid") and S.star(q["star_uid"]):
        s = S.star(q["star_uid"])
        title, body = s["name"], "<p>%s</p>" % s["info"]
    elif q.get("id") and "topic" in path:
        t = [t for t in S.topics if t["id"] == q["id"]]
        title, body = (t[0]["title"], "<p>%s</p>" % t[0]["content"]) if t else (title, "")
    elif "chart" in host:
        title = "明星榜"
        body = "<ol>%s</ol>" % "".join("<li>%s</li>" % s["name"] for s in S.stars)
    return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head>"
            "<body><h1>%s</h1>%s<p><a href=\"http://%s/\">%s</a></p></body></html>"
            % (title, title, body, host, host)).encode("utf-8")


# ---------------------------------------------------------------- HTTP plumbing

IMAGE_RE = re.compile(r"\.(jpe?g|png|gif|webp|bmp)$", re.I)
EXTRA = []   # (predicate(host, path, q), handler(host, path, q, handler)) added by other programs' sections


class Handler(BaseHTTPRequestHandler):
    server_version = "StubServer/1.0"
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if os.environ.get("STUB_LOG"):
            sys.stderr.write("%s %s\n" % (self.headers.get("Host", ""), fmt % args))

    def do_GET(self):
        self.handle_any(b"")

    def do_HEAD(self):
        self.handle_any(b"", head=True)

    def do_POST(self):
        n = int(self.headers.get("Content-Length") or 0)
        self.handle_any(self.rfile.read(n) if n else b"")

    def params(self, body):
        self.body = body   # kept for handlers that read a multipart form (extra_b)
        parts = urlsplit(self.path)
        q = {}
        for src in (parts.query, body.decode("utf-8", "replace") if body else ""):
            if "=" not in src and src and src.strip().startswith("{"):
                try:
                    q.update(dict((k, str(v)) for k, v in json.loads(src).items()))
                except ValueError:
                    pass
                continue
            for k, v in parse_qs(src, keep_blank_values=True).items():
                q[k] = v[-1]
        return parts.path, q

    def handle_any(self, body, head=False):
        host = (self.headers.get("Host") or "").split(":")[0].lower()
        path, q = self.params(body)
        try:
            with LOCK:
                status, ctype, payload = self.route(host, path, q)
        except Exception as e:  # a stub must answer; report the fault as a server error
            import traceback
            traceback.print_exc()
            status, ctype, payload = 500, "application/json; charset=utf-8", json.dumps(
                fail("服务器错误: %s" % e), ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        if not head:
            self.wfile.write(payload)

    def route(self, host, path, q):
        for pred, fn in EXTRA:
            if pred(host, path, q):
                return fn(host, path, q, self)
        if IMAGE_RE.search(path):
            return 200, "image/png", image(host + path, q)
        key = path.strip("/")
        if host == "static.portal.example" and key.endswith("config.json"):
            return js(cms_config(q))
        if host in ("newsapi.example", "newsapi.sina.cn") or ("resource" in q and key == ""):
            return js(newsapi(q))
        if host == "search.video.example":
            return js(search_core(q))
        if host == "api.weibo.com":
            return js(weibo(key, q, None))
        if key == "api" or key.startswith("api/"):
            name = key[4:].strip("/")
            if name not in A:
                return 404, "application/json; charset=utf-8", json.dumps(fail("接口不存在"), ensure_ascii=False).encode("utf-8")
            fn, login = A[name]
            u = S.user(q.get("access_token"))
            if login and u is None:
                return js(need_login())
            return js(fn(q, u, u["uid"] if u else ""))
        if key == "ping":
            return 200, "text/plain", b"pong"
        return 200, "text/html; charset=utf-8", html_page(host, path, q)


def js(obj, status=200):
    return status, "application/json; charset=utf-8", json.dumps(obj, ensure_ascii=False).encode("utf-8")


def load_extras():
    """Programs B and C's back ends live in extra_*.py beside this file (each registers into EXTRA)."""
    sys.path.insert(0, HERE)
    sys.dont_write_bytecode = True   # keep the source tree clean
    for name in sorted(os.listdir(HERE)):
        if name.startswith("extra_") and name.endswith(".py"):
            mod = __import__(name[:-3])
            mod.register(sys.modules[__name__])


def serve(server):
    t = threading.Thread(target=server.serve_forever, daemon=True)
    t.start()
    return t


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--bind", default="127.0.0.1")
    ap.add_argument("--http", type=int, default=80)
    ap.add_argument("--https", type=int, default=0)
    ap.add_argument("--cert")
    ap.add_argument("--key")
    args = ap.parse_args()
    if not (args.bind.startswith("127.") or args.bind in ("localhost", "::1")):
        sys.exit("the stub server listens on loopback only")
    load_extras()
    threads = [serve(ThreadingHTTPServer((args.bind, args.http), Handler))]
    if args.https:
        httpsd = ThreadingHTTPServer((args.bind, args.https), Handler)
        ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        ctx.load_cert_chain(args.cert, args.key)
        httpsd.socket = ctx.wrap_socket(httpsd.socket, server_side=True)
        threads.append(serve(httpsd))
    sys.stderr.write("stub server on %s: http %d%s\n" % (args.bind, args.http,
                                                          (", https %d" % args.https) if args.https else ""))
    try:
        while all(t.is_alive() for t in threads):
            time.sleep(1)
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
