#!/usr/bin/env python3
"""GenBank / dbSNP download server stand-in: serves record files from folders next to it.

GET /genbank/<accession> returns stubs/genbank/<accession>.gb, GET /dbsnp/<accession> returns
stubs/dbsnp/<accession>.gb (a GenBank flat file whose variation features carry /replace and
/db_xref); 404 when there is no such file. The program reaches it through the DOWNLOAD_SERVER
setting (default http://127.0.0.1:8472).  Usage: python3 stubs/download_server.py [port]
"""
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


class Download(BaseHTTPRequestHandler):
    def do_GET(self):
        m = re.fullmatch(r"/(genbank|dbsnp)/([A-Za-z0-9_.]+)", self.path)
        path = m and os.path.join(HERE, m.group(1), m.group(2) + ".gb")
        if not path or not os.path.isfile(path):
            self.send_error(404)
            return
        with open(path, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8472
    HTTPServer(("127.0.0.1", port), Download).serve_forever()
