#!/usr/bin/env python3
"""Web BLAST stand-in: the part of the BLAST URL API the program uses, answered by Debian's blastn.

CMD=Put (GET or POST form: PROGRAM, DATABASE, QUERY as FASTA, EXPECT, WORD_SIZE, FILTER) runs the search
on stubs/blastdb/<DATABASE>.fa and answers "RID = n" in a QBlastInfo block; CMD=Get&FORMAT_OBJECT=SearchInfo
&RID=n answers "Status=READY" (or UNKNOWN/FAILED); CMD=Get&FORMAT_TYPE=Tabular&RID=n gives the hit table.
The program reads this server's address from its BLAST URL data file.
Usage: python3 stubs/blast_server.py [port]   (default 8473; URL http://127.0.0.1:8473/blast)
"""
import itertools
import os
import subprocess
import sys
import tempfile
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DB_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "blastdb")
WORK = tempfile.mkdtemp(prefix="blaststub")
RESULTS = {}
IDS = itertools.count(1)
LOCK = threading.Lock()


def run_search(form):
    name = os.path.basename(form.get("DATABASE", ["nt"])[0])
    fasta = os.path.join(DB_DIR, name + ".fa")
    if not os.path.isfile(fasta):
        return "FAILED", "no database " + name + "\n"
    db = os.path.join(WORK, name)
    with LOCK:
        if not os.path.exists(db + ".nin"):
            subprocess.run(["makeblastdb", "-in", fasta, "-dbtype", "nucl", "-out", db],
                           check=True, capture_output=True)
    query = os.path.join(WORK, "q%d.fa" % next(IDS))
    with open(query, "w") as f:
        f.write(form.get("QUERY", [""])[0])
    cmd = ["blastn", "-db", db, "-query", query, "-outfmt", "6",
           "-evalue", form.get("EXPECT", ["10"])[0],
           "-word_size", form.get("WORD_SIZE", ["11"])[0],
           "-dust", "no" if form.get("FILTER", ["L"])[0] == "F" else "yes"]
    done = subprocess.run(cmd, capture_output=True, text=True)
    os.remove(query)
    if done.returncode != 0:
        return "FAILED", done.stderr
    return "READY", done.stdout


class Blast(BaseHTTPRequestHandler):
    def answer(self, code, text):
        body = text.encode()
        self.send_response(code)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_form(self, form):
        cmd = form.get("CMD", [""])[0]
        if cmd == "Put":
            rid = str(next(IDS))
            RESULTS[rid] = run_search(form)
            self.answer(200, "<!--QBlastInfoBegin\n    RID = %s\n    RTOE = 1\nQBlastInfoEnd\n-->\n" % rid)
        elif cmd == "Get":
            status, text = RESULTS.get(form.get("RID", [""])[0], ("UNKNOWN", ""))
            if form.get("FORMAT_OBJECT", [""])[0] == "SearchInfo" or status != "READY":
                hits = "yes" if text.strip() else "no"
                self.answer(200, "<!--QBlastInfoBegin\n\tStatus=%s\n\tThereAreHits=%s\nQBlastInfoEnd\n-->\n" % (status, hits))
            else:
                self.answer(200, "# blastn\n" + text)
        else:
            self.answer(400, "unknown CMD\n")

    def do_GET(self):
        self.handle_form(parse_qs(urlparse(self.path).query))

    def do_POST(self):
        length = int(self.headers.get("Content-Length", "0"))
        self.handle_form(parse_qs(self.rfile.read(length).decode()))


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8473
    ThreadingHTTPServer(("127.0.0.1", port), Blast).serve_forever()
