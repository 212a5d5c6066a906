#!/usr/bin/env python3
"""Update server stand-in: serves the version file next to it (stubs/version.txt).

GET /version returns version.txt as it is on disk (the program's UPDATE_URL setting, default
http://127.0.0.1:8471/version); GET or HEAD / answers 200 for the connection check
(CONNECTION_CHECK_URL).  Usage: python3 stubs/update_server.py [port]   (default 8471)
"""
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

VERSION_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "version.txt")


class Update(BaseHTTPRequestHandler):
    def answer(self, code, body):
        self.send_response(code)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def do_GET(self):
        if self.path == "/version":
            with open(VERSION_FILE, "rb") as f:
                self.answer(200, f.read())
        elif self.path == "/":
            self.answer(200, b"update server stand-in\n")
        else:
            self.answer(404, b"not found\n")

    do_HEAD = do_GET


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8471
    HTTPServer(("127.0.0.1", port), Update).serve_forever()
