#!/usr/bin/env python3
"""Stand-in for the app's API server (not part of the project): serves the host list and the
endpoints the app calls from backend.json, on 127.0.0.1. Usage: python3 backend.py [port]"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
SELF = "http://127.0.0.1:%d" % PORT
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "backend.json"), encoding="utf-8") as f:
    DATA = json.load(f)
PAGE_SIZE = 10


def ok(data=None, msg="ok"):
    return {"code": 1, "msg": msg, "data": data}


def fail(msg):
    return {"code": 0, "msg": msg, "data": None}


def topic_vod_list(p):
    vods = DATA["topics"].get(p.get("topic_id"))
    if vods is None:
        return fail("专题不存在")
    start = (int(p.get("page", "1")) - 1) * PAGE_SIZE
    return ok({"topic_vod_list": vods[start:start + PAGE_SIZE]})


def modify_password(p):
    if p.get("password") != DATA["password"]:
        return fail("原密码错误")
    DATA["password"] = p.get("new_password")
    return ok(msg="修改成功")


def vod_detail(p):
    vod = DATA["vods"].get(p.get("vod_id"))
    return ok(vod) if vod else fail("视频不存在")


def vod_parse(p):
    url = DATA["parse"].get(p.get("url"))
    answer = {"code": 200, "url": url} if url else {"code": 404, "msg": "解析失败"}
    return ok({"json": json.dumps(answer, ensure_ascii=False)})


API = {
    "/api.php/qijiappapi.index/init": lambda p: ok(),
    "/api.php/qijiappapi.index/initV119": lambda p: ok(DATA["home_config"]),
    "/api.php/qijiappapi.index/topicVodList": topic_vod_list,
    "/api.php/qijiappapi.user/modifyPassword": modify_password,
    "/api.php/qijiappapi.index/vodDetail": vod_detail,
    "/api.php/qijiappapi.index/vodParse": vod_parse,
}


class Handler(BaseHTTPRequestHandler):
    def answer(self, params):
        path = urlparse(self.path).path
        if path == "/hosts":
            body, kind = "\n".join(h.replace("{self}", SELF) for h in DATA["hosts"]), "text/plain"
        elif path in API:
            body, kind = json.dumps(API[path](params), ensure_ascii=False), "application/json"
        else:
            self.send_error(404)
            return
        raw = body.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def do_GET(self):
        self.answer({k: v[0] for k, v in parse_qs(urlparse(self.path).query).items()})

    def do_POST(self):
        form = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        self.answer({k: v[0] for k, v in parse_qs(form, keep_blank_values=True).items()})


if __name__ == "__main__":
    print("stand-in backend on %s (host list: %s/hosts)" % (SELF, SELF), flush=True)
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
