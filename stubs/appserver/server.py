"""Stand-in for the app list's server, which can't be had.

Serves /apps.json (the "apps" list of stubs/appserver/apps.json, iconUrl made absolute for this
host:port) and /icons/<name>.png from stubs/appserver/icons/. Usage: python3 server.py [port]
(default 8765, bound to 127.0.0.1).
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
HOST = "127.0.0.1"
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path = self.path.split("?")[0]
        if path == "/apps.json":
            with open(os.path.join(HERE, "apps.json")) as f:
                apps = json.load(f)["apps"]
            for app in apps:
                app["iconUrl"] = "http://%s:%d/%s" % (HOST, PORT, app["iconUrl"])
            self.reply(200, "application/json", json.dumps(apps).encode("utf-8"))
            return
        name = os.path.basename(path)
        icon = os.path.join(HERE, "icons", name)
        if path == "/icons/" + name and os.path.isfile(icon):
            with open(icon, "rb") as f:
                self.reply(200, "image/png", f.read())
            return
        self.reply(404, "text/plain", b"not found")

    def reply(self, code, ctype, body):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    print("app list stand-in on http://%s:%d/apps.json" % (HOST, PORT))
    HTTPServer((HOST, PORT), Handler).serve_forever()
