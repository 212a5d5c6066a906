#!/usr/bin/env python3
"""Licence/registration server stand-in: refuses every request.

The program's RegistrationManager posts registrations to the LICENCE_SERVER setting
(com/braderen/toolkit300/activation/Hosts.properties, default http://127.0.0.1:8470/register,
or -Dtoolkit.LICENCE_SERVER=...). This server answers 403 to everything, so no copy is ever
activated through it.  Usage: python3 stubs/licence_server.py [port]   (default 8470)
"""
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class Refuse(BaseHTTPRequestHandler):
    def refuse(self):
        body = b"REFUSED: this stand-in licence server accepts no registration.\n"
        self.send_response(403)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length", 0)))
        self.refuse()

    do_GET = do_HEAD = refuse


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8470
    HTTPServer(("127.0.0.1", port), Refuse).serve_forever()
