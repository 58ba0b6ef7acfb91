#!/usr/bin/env python3
"""Stand-in for the gallery service behind http://gallery-service.example (not reachable here).
Serves, from the folder given to it: GET /img/huaweip20 as a JSON array with one {"imgUrl": ...} for
each image file in the folder, GET /banner/huaweip20 from the folder's banner.json, and the image files.
The app reaches it as an HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so request
lines come in proxy form: GET http://gallery-service.example/img/huaweip20 HTTP/1.1.
Usage: gallery_service.py FOLDER PORT"""
import json
import mimetypes
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

folder, port = sys.argv[1], int(sys.argv[2])


def images():
    return sorted(name for name in os.listdir(folder) if (mimetypes.guess_type(name)[0] or '').startswith('image/'))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path = urlsplit(self.path).path
        if path == '/img/huaweip20':
            urls = [{'imgUrl': 'http://gallery-service.example/' + name} for name in images()]
            self.answer(200, 'application/json', json.dumps(urls).encode())
        elif path == '/banner/huaweip20':
            with open(os.path.join(folder, 'banner.json'), 'rb') as banner:
                self.answer(200, 'application/json', banner.read())
        elif path[1:] in images():
            with open(os.path.join(folder, path[1:]), 'rb') as image:
                self.answer(200, mimetypes.guess_type(path)[0], image.read())
        else:
            self.answer(404, 'text/plain', b'not found')

    def answer(self, code, content_type, body):
        self.send_response(code)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
