"""Program C's back ends (com.sina.client: Sina_HttpInterfaceWrap over Sina_Client, Sina_Application, Sina_SetPage),
on the stub server's data set plus data/c_data.json (more articles, the platform's categories, columns, stars).
Comments, search, album images and the update JSON are shared with B and live in extra_b.

  platform.*/entnews/headline       focus (5) + list, each {url, cmntid, title, image} (Sina_HeadLine)
  platform.*/news/news_list         by cat_1/cat_3 (mxqjc wblb dybk dsqy yl2 xj1 hy5 2013star crazy), page/num (10):
                                    result{status, data[{id,title,url,img,comment_channel,media_name}], count, total}
  platform.*/slide/album            albums of the given category ids (comma list), page/num (Sina_PhotosNormal)
  platform.*/top_news/top           the top_show_num most viewed albums (Sina_PhotosTop10)
  platform.*/client/list            partid 37 人物志, 35 娱乐有料, 39 大咖面对面: data[0] picks, data[1] all (paged)
  platform.*/entnews/action         prize activities (Sina_BoxActivity)
  platform.*/data_ent/get_name      star names containing name (Sina_Mxsearch)
  api.zhuanlan.*/api/article/column.json, show.json    水煮娱 column list (page) and article (Sina_ArticleZhuanlan)
  api.sina.cn/cms/article.json      article by web_url (Sina_Article), images as <!--{IMG_n}--> markers
  comment5.news.*/cmnt/count        counts for newslist "channel:newsid:group,..." (Sina_Comment.CommentCount)
  comment5.news.*//cmnt/vote        likes a comment (parent = its mid): its agree count goes up
  platform.ent-service.example/entnews/starrecommend    recommended stars {"list": [...]} (SubscribeUtils.MxList)
  api.ent-service.example/util/client_dau.json          DAU ping, devices counted
  api.weibo.com/2/friendships/create.json               follow (RightFrame, SetPage): the user of access_token follows
                                                        uid; following again answers error_code 20506
"""
import json
import os
import time
import extra_b as B

D = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "c_data.json"), encoding="utf-8"))
DAU = set()
FOLLOWS = set()
srv = None


def doc(docid):
    for n in B.docs():
        if n["docID"] == docid:
            return n
    return None


def item(n, image_key="img"):
    """A list row in the platform's shape; picture news link to their album page."""
    return {"id": n["docID"], "title": n["title"], "url": B.link_of(n), image_key: n["img"], "comment_channel": "yl",
            "media_name": n["source"], "column": n.get("column", "")}


def paged(rows, q, size=10):
    return B.page_of(rows, q, B.num(q, "num", size))


def ok(result):
    return srv.js({"result": dict({"status": B.status()}, **result)})


def headline(host, path, q, h):
    focus = [doc(f["docID"]) for f in srv.S.focus if f["docID"]] + srv.S.news[:5]
    seen, heads = set(), []
    for n in focus:
        if n["docID"] not in seen and len(heads) < 5:
            seen.add(n["docID"])
            heads.append(n)
    row = lambda n: {"url": B.link_of(n), "cmntid": n["docID"], "title": n["title"], "image": n["img"]}
    return srv.js({"status": B.status(), "focus": [row(n) for n in heads], "list": [row(n) for n in srv.S.news[:20]]})


def news_list(host, path, q, h):
    ids = D["cats"].get(q.get("cat_1") or q.get("cat_3") or "", [])
    rows = sorted([doc(i) for i in ids if doc(i)], key=lambda n: n["date"], reverse=True)
    page = [item(n) for n in paged(rows, q)]
    return ok({"data": page, "count": str(len(page)), "total": str(len(rows))})


def album_row(a):
    return {"id": a["id"], "title": a["name"], "img_url": a["images"][0]["img"], "url": B.album_url(a),
            "comment_channel": "yl"}


def slide_album(host, path, q, h):
    cats = set((q.get("category") or "").split(","))
    rows = [a for a in B.albums() if a["category"] in cats]
    page = [album_row(a) for a in paged(rows, q)]
    return ok({"data": page, "count": str(len(page)), "total": str(len(rows))})


def top(host, path, q, h):
    rows = sorted(B.albums(), key=lambda a: -a["hits"])[:B.num(q, "top_show_num", 10)]
    if q.get("top_order", "").upper() == "DESC":
        rows.reverse()
    return ok({"data": [album_row(a) for a in rows], "count": str(len(rows)), "total": str(len(rows))})


def client_list(host, path, q, h):
    rows = sorted([doc(i) for i in D["cats"].get(q.get("partid") or "", []) if doc(i)],
                  key=lambda n: n["date"], reverse=True)
    return srv.js({"total": str(len(rows)), "data": [{"name": "推荐", "list": [item(n) for n in rows[:2]]},
                                                      {"name": "全部", "list": [item(n) for n in paged(rows, q)]}]})


def action(host, path, q, h):
    rows = [doc(i) for i in D["cats"]["action"]]
    return srv.js({"status": B.status(), "data": [item(n, "image") for n in paged(rows, q)]})


def stars():
    names = D["stars"][:]
    names += [s["name"] for s in srv.S.stars if s["name"] not in names]
    return names


def get_name(host, path, q, h):
    name = B.u8(q.get("name") or "").strip()
    return ok({"data": [s for s in stars() if name and name in s]})


def zl_article(aid):
    for a in D["zhuanlan"]:
        if a["article_id"] == str(aid):
            return a
    return None


def column(host, path, q, h):
    rows = D["zhuanlan"] if q.get("column_id", "4").split("?")[0] == "4" else []
    return srv.js({"total": str(len(rows)), "data": [
        {"article_id": a["article_id"], "title": a["title"], "img": a["img"], "comment_channel": "zl"}
        for a in paged(rows, q)]})


def show(host, path, q, h):
    a = zl_article(B.num(q, "article_id", -1))
    if a is None:
        return srv.js({"data": []})
    key = "zl:%s:0" % a["article_id"]
    hot = sorted(srv.S.comments.get(key, []), key=lambda c: -int(c.get("agree") or 0))[:5]
    comments = "".join('<dl class="comment_list"><dd><div class="tit">%s<time>%s</time></div><div class="txt">%s</div>'
                       '</dd></dl>' % (c["nick"], c["time"], c["content"]) for c in hot)
    body = "".join('<p style="text-align: left;">%s</p>' % p for p in a["paragraphs"])
    return srv.js({"data": [{"title": a["title"], "content": '<div class="img_wrapper"><img src="%s"></div>%s'
                             % (a["img"], body), "pubDate": str(B.epoch(a["date"])), "comments": comments}]})


def article(host, path, q, h):
    n = B.doc_by_url(q.get("web_url"))
    if n is None:
        return srv.js({"status": B.status(2, "文章不存在"), "data": None})
    text = "<br/>".join(n["content"])
    return srv.js({"status": B.status(), "data": {
        "title": n["title"], "source": n["source"], "pubDate": str(B.epoch(n["date"])),
        "content": ("<!--{IMG_1}-->" if n["img"] else "") + text, "comments": "%s_0" % n["docID"],
        "imgs": [{"pic": n["img"], "alt": n["title"]}] if n["img"] else [], "videos": []}})


def count(host, path, q, h):
    out = {}
    for k in (q.get("newslist") or "").split(","):
        if k:
            parts = (k.split(":") + ["", "", ""])[:3]
            c = B.count_of(B.thread(*parts))
            out[k] = {"qreply": 0, "total": c, "show": c}
    return ok({"count": out})


def vote(host, path, q, h):
    _, target = srv.find_comment(q.get("parent"))
    if target is None:
        return ok({"status": B.status(1, "评论不存在")})
    target["agree"] = int(target.get("agree") or 0) + 1
    return ok({"agree": str(target["agree"])})


def star_recommend(host, path, q, h):
    return srv.js({"status": 0, "list": stars()[:8]})


def dau(host, path, q, h):
    DAU.add(q.get("uid") or "")
    return srv.js({"status": 0, "count": len(DAU), "time": int(time.time())})


def follow(host, path, q, h):
    u = srv.S.user(q.get("access_token"))
    if u is None:
        return srv.js({"error": "invalid_access_token", "error_code": 21332, "request": path}, 401)
    key = (u["uid"], q.get("uid") or q.get("screen_name") or "")
    if key in FOLLOWS:
        return srv.js({"error": "already followed", "error_code": 20506, "request": path}, 403)
    FOLLOWS.add(key)
    return srv.js({"id": int(q.get("uid") or 0), "screen_name": q.get("screen_name") or "", "following": True})


def register(server):
    global srv
    srv = server
    B.DOCS.extend(D["news"])
    P = ["platform.galvevio.com.cn"]

    def route(hosts, paths, fn):
        srv.EXTRA.append((lambda host, path, q: any(host == x or (x.endswith(".") and host.startswith(x))
                                                    for x in hosts) and path.rstrip("/") in paths, fn))

    route(P, ["/entnews/headline"], headline)
    route(P, ["/news/news_list"], news_list)
    route(P, ["/slide/album"], slide_album)
    route(P, ["/top_news/top"], top)
    route(P, ["/client/list"], client_list)
    route(P, ["/entnews/action"], action)
    route(P, ["/data_ent/get_name"], get_name)
    route(["api.zhuanlan."], ["/api/article/column.json"], column)
    route(["api.zhuanlan."], ["/api/article/show.json"], show)
    route(["api.sina.cn"], ["/cms/article.json"], article)
    route(["comment5.news."], ["/cmnt/count"], count)
    # "http://host//cmnt/vote?.." reaches the server as "//cmnt/vote", which urlsplit reads as host "cmnt", path "/vote"
    route(["comment5.news."], ["/vote", "/cmnt/vote"], vote)
    route(["platform.ent-service.example"], ["/entnews/starrecommend"], star_recommend)
    route(["api.ent-service.example"], ["/util/client_dau.json"], dau)
    route(["api.weibo.com"], ["/2/friendships/create.json"], follow)
