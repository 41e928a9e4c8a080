#!/usr/bin/env python3
# Stand-in for the mKiddo app's backend. It is NOT the real service: a small test server written from
# the app's own callers (app/network/ApiService.java, app/api/ApiUtils.java, the models and the game
# screens), Python 3 standard library only. Accounts, tokens, children, history and the rest live in
# memory; the catalogue comes from catalogue.json; images, sounds, the video and every zip are made
# at start-up by the code below. Billing answers as for a user who has not paid: nothing here can
# make a user paid (payment_status is always UNPAID).
#
#   python3 stubs/server/server.py [--port 8089] [--token-ttl 3600]
#
# The app reaches it through -Dmkiddo.server=http://127.0.0.1:8089: every URL on one of the app's
# hard-coded hosts keeps its path and gets this base, so routing here looks at the path alone.
"""Stand-in backend for the mKiddo Android app (test use only)."""

import argparse
import base64
import hashlib
import html
import io
import json
import os
import random
import re
import secrets
import string
import struct
import sys
import threading
import time
import zipfile
import zlib
from datetime import date, datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
UNPAID = 0              # the only payment_status this stand-in ever reports
OTP_TTL = 300           # seconds a one-time code stays valid
VIDEO_SECONDS = 20      # length of every generated clip ("0:0:20")
SMS_PREFIX = "<#> Your mKiddo sign-in code is "   # 32 chars: SmsReceiver reads the code at 32..35
assert len(SMS_PREFIX) == 32

# --------------------------------------------------------------------------------------------------
# Generated media: solid-colour PNG and JPEG, silent MP3, a small H.264 MP4, zips.
# --------------------------------------------------------------------------------------------------
PALETTE = [(231, 76, 60), (241, 196, 15), (46, 204, 113), (52, 152, 219), (155, 89, 182),
           (230, 126, 34), (26, 188, 156), (236, 112, 160), (127, 140, 141), (52, 73, 94)]


def colour(key):
    return PALETTE[int(hashlib.md5(key.encode()).hexdigest(), 16) % len(PALETTE)]


def png(w, h, rgb):
    """A w x h PNG filled with one colour."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    raw = (b"\x00" + bytes(rgb) * w) * h
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


class BitWriter:
    def __init__(self):
        self.out, self.acc, self.n = bytearray(), 0, 0

    def u(self, n, v):
        for i in range(n - 1, -1, -1):
            self.acc, self.n = (self.acc << 1) | ((v >> i) & 1), self.n + 1
            if self.n == 8:
                self.out.append(self.acc)
                self.acc = self.n = 0

    def ue(self, v):
        x = v + 1
        self.u(x.bit_length() - 1, 0)
        self.u(x.bit_length(), x)

    def se(self, v):
        self.ue(2 * v - 1 if v > 0 else -2 * v)

    def align(self, bit):
        while self.n:
            self.u(1, bit)

    def trailing(self):
        self.u(1, 1)
        self.align(0)
        return bytes(self.out)


def jpeg(w, h, rgb):
    """Baseline JPEG of one colour (w, h multiples of 8): only DC terms, unit quantisation."""
    r, g, b = rgb
    ycc = (0.299 * r + 0.587 * g + 0.114 * b, 128 - 0.168736 * r - 0.331264 * g + 0.5 * b,
           128 + 0.5 * r - 0.418688 * g - 0.081312 * b)
    dcs = [int(round(8 * (v - 128))) for v in ycc]

    def seg(marker, data):
        return bytes([0xFF, marker]) + struct.pack(">H", len(data) + 2) + data
    head = (b"\xff\xd8" + seg(0xDB, b"\x00" + b"\x01" * 64)
            + seg(0xC0, struct.pack(">BHHB", 8, h, w, 3) + b"".join(bytes([i + 1, 0x11, 0]) for i in range(3)))
            + seg(0xC4, bytes([0x00, 0, 0, 0, 12] + [0] * 12) + bytes(range(12)))   # DC: 12 codes of 4 bits
            + seg(0xC4, bytes([0x10, 1] + [0] * 15) + b"\x00")                       # AC: EOB only, code "0"
            + seg(0xDA, bytes([3, 1, 0, 2, 0, 3, 0, 0, 63, 0])))
    bits, pred = BitWriter(), [0, 0, 0]
    for _ in range((w // 8) * (h // 8)):
        for c in range(3):
            diff, pred[c] = dcs[c] - pred[c], dcs[c]
            size = abs(diff).bit_length()
            bits.u(4, size)
            bits.u(size, diff if diff >= 0 else diff + (1 << size) - 1)
            bits.u(1, 0)
    bits.align(1)
    return head + bytes(bits.out).replace(b"\xff", b"\xff\x00") + b"\xff\xd9"


def mp3(seconds=0.5):
    """Silent MPEG-1 Layer III: 32 kbit/s, 44.1 kHz, mono frames of 104 bytes."""
    return (b"\xff\xfb\x10\xc4" + bytes(100)) * max(1, int(seconds * 44100 / 1152))


def _nal(header, rbsp):
    out, zeros = bytearray([header]), 0
    for byte in rbsp:
        if zeros >= 2 and byte <= 3:
            out.append(3)
            zeros = 0
        out.append(byte)
        zeros = zeros + 1 if byte == 0 else 0
    return bytes(out)


def _yuv(rgb):
    r, g, b = rgb
    y = 16 + (65.738 * r + 129.057 * g + 25.064 * b) / 256
    cb = 128 + (-37.945 * r - 74.494 * g + 112.439 * b) / 256
    cr = 128 + (112.439 * r - 94.154 * g - 18.285 * b) / 256
    return [max(16, min(235, int(v))) for v in (y, cb, cr)]


def mp4(seconds, colours, w=64, h=64):
    """H.264 baseline video of I_PCM macroblocks, one IDR frame a second, in an MP4 container."""
    sps = BitWriter()
    for n, v in ((8, 66), (8, 0xC0), (8, 30)):
        sps.u(n, v)
    for v in (0, 0, 2, 1):                       # sps id, log2_max_frame_num-4, poc type 2, ref frames
        sps.ue(v)
    sps.u(1, 0)
    sps.ue(w // 16 - 1)
    sps.ue(h // 16 - 1)
    for v in (1, 1, 0, 0):                       # frame_mbs_only, direct_8x8, no cropping, no VUI
        sps.u(1, v)
    sps = _nal(0x67, sps.trailing())
    pps = BitWriter()
    for v in (0, 0):
        pps.ue(v)
    pps.u(2, 0)                                  # CAVLC, no field order flag
    for v in (0, 0, 0):
        pps.ue(v)
    pps.u(3, 0)                                  # weighted pred flags
    for v in (0, 0, 0):
        pps.se(v)
    pps.u(3, 0)
    pps = _nal(0x68, pps.trailing())
    frames = []
    for i, rgb in enumerate(colours[:2]):
        y, cb, cr = _yuv(rgb)
        mb = bytes([y]) * 256 + bytes([cb]) * 64 + bytes([cr]) * 64
        s = BitWriter()
        for v in (0, 7, 0):                      # first mb, I slice, pps id
            s.ue(v)
        s.u(4, 0)                                # frame_num
        s.ue(i)                                  # idr_pic_id
        s.u(2, 0)                                # dec_ref_pic_marking
        s.se(0)                                  # slice_qp_delta
        for _ in range((w // 16) * (h // 16)):
            s.ue(25)                             # I_PCM
            s.align(0)
            s.out += mb
        nal = _nal(0x65, s.trailing())
        frames.append(struct.pack(">I", len(nal)) + nal)
    samples = [frames[i % len(frames)] for i in range(seconds)]
    dur = seconds * 1000

    def box(kind, *parts):
        data = b"".join(parts)
        return struct.pack(">I4s", 8 + len(data), kind) + data

    def full(kind, flags, *parts):
        return box(kind, struct.pack(">I", flags), *parts)
    matrix = struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    avcc = box(b"avcC", bytes([1, 66, 0xC0, 30, 0xFF, 0xE1]), struct.pack(">H", len(sps)), sps,
               b"\x01", struct.pack(">H", len(pps)), pps)
    avc1 = box(b"avc1", bytes(6), struct.pack(">H", 1), bytes(16), struct.pack(">HHIII", w, h, 0x480000, 0x480000, 0),
               struct.pack(">H", 1), bytes(32), struct.pack(">Hh", 0x18, -1), avcc)
    ftyp = box(b"ftyp", b"isom", struct.pack(">I", 512), b"isomiso2avc1mp41")

    def moov(offset):
        stbl = box(b"stbl", full(b"stsd", 0, struct.pack(">I", 1), avc1),
                   full(b"stts", 0, struct.pack(">III", 1, seconds, 1000)),
                   full(b"stsc", 0, struct.pack(">IIII", 1, 1, seconds, 1)),
                   full(b"stsz", 0, struct.pack(">II", 0, seconds), *[struct.pack(">I", len(x)) for x in samples]),
                   full(b"stco", 0, struct.pack(">II", 1, offset)))
        minf = box(b"minf", full(b"vmhd", 1, bytes(8)), box(b"dinf", full(b"dref", 0, struct.pack(">I", 1), full(b"url ", 1))), stbl)
        mdia = box(b"mdia", full(b"mdhd", 0, struct.pack(">IIIIHH", 0, 0, 1000, dur, 0x55C4, 0)),
                   full(b"hdlr", 0, struct.pack(">I4s12s", 0, b"vide", b""), b"VideoHandler\x00"), minf)
        tkhd = full(b"tkhd", 3, struct.pack(">IIIII", 0, 0, 1, 0, dur), bytes(8), struct.pack(">hhhH", 0, 0, 0, 0),
                    matrix, struct.pack(">II", w << 16, h << 16))
        mvhd = full(b"mvhd", 0, struct.pack(">IIIIIH", 0, 0, 1000, dur, 0x10000, 0x100), bytes(10), matrix, bytes(24),
                    struct.pack(">I", 2))
        return box(b"moov", mvhd, box(b"trak", tkhd, mdia))
    head = ftyp + moov(0)
    return ftyp + moov(len(head) + 8) + box(b"mdat", *samples)


def make_zip(files):
    """files: {entry path: bytes}. Folder entries are written too, each before its content."""
    buf, dirs = io.BytesIO(), set()
    with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as z:
        for name in sorted(files):
            parts = name.split("/")[:-1]
            for i in range(1, len(parts) + 1):
                d = "/".join(parts[:i]) + "/"
                if d not in dirs:
                    dirs.add(d)
                    z.writestr(d, b"")
            z.writestr(name, files[name])
    return buf.getvalue()


IMAGE_SIZES = {"thumb": (160, 120), "banner": (320, 160), "icon": (48, 48), "tab": (64, 64), "avatar": (96, 96),
               "profile": (96, 96), "operator": (64, 64), "offer": (320, 160), "subblock": (160, 120), "note": (320, 160)}
_image_cache = {}


def placeholder_image(kind, name):
    key = kind + "/" + name
    if key not in _image_cache:
        if len(_image_cache) > 2000:
            _image_cache.clear()
        w, h = IMAGE_SIZES.get(kind, (96, 96))
        _image_cache[key] = png(w, h, colour(key))
    return _image_cache[key]


# --------------------------------------------------------------------------------------------------
# Catalogue (catalogue.json) and the game packs built from it.
# --------------------------------------------------------------------------------------------------
IL = "/storage/Interactive_Learning/"
SHARED_SOUNDS = ["in1", "in2", "in3", "sc1", "sc2", "sc3", "fa1", "fa2", "fa3"]


class Catalogue:
    def __init__(self, path):
        with open(path, encoding="utf-8") as f:
            self.data = d = json.load(f)
        self.types = d["types"]
        self.items = {c["id"]: c for c in d["contents"]}
        self.blocks, self.where = {}, {}
        for tab in d["tabs"]:
            for block in tab["blocks"]:
                self.blocks[block["block_id"]] = (tab, block)
                groups = block.get("sub_blocks") or [{"items": block["items"]}]
                for sb_pos, sb in enumerate(groups):
                    for pos, cid in enumerate(sb["items"]):
                        if cid not in self.items:
                            raise SystemExit("catalogue.json: block %s names unknown content %s" % (block["block_id"], cid))
                        self.where.setdefault(cid, (tab, block, sb if "sub_block_id" in sb else None, sb_pos, pos))
        self.seasons = {}
        for show in d["shows"]:
            for pos, season in enumerate(show["seasons"]):
                self.seasons[season["season_id"]] = (show, season, pos)
        self.packs = self.build_packs()
        for c in d["contents"]:
            if c["id"] not in self.where or c["type"] not in self.types:
                raise SystemExit("catalogue.json: content %s needs a block and a known type" % c["id"])
            link = c.get("link", "")
            if link.endswith(".zip") and link not in self.packs:
                raise SystemExit("catalogue.json: no pack is built for %s (content %s)" % (link, c["id"]))

    def type_of(self, cid):
        return self.types[self.items[cid]["type"]]

    def block_items(self, block):
        if block.get("sub_blocks"):
            return [cid for sb in block["sub_blocks"] for cid in sb["items"]]
        return list(block["items"])

    def episodes(self, season_id):
        return [cid for cid, c in self.items.items() if c.get("season") == season_id]

    # ---- packs: {path: zip bytes}, laid out as the game screens read them (api.md part 7) ----
    def build_packs(self):
        g, names = self.data["games"], {cid: c["name"] for cid, c in self.items.items()}
        packs, silence, tone = {}, mp3(0.5), mp3(1.0)

        def pic(folder, name, dark=False):
            rgb = colour(folder + name)
            return png(128, 128, tuple(v // 4 for v in rgb) if dark else rgb)

        def shared(folder):
            return {"%s/%s.mp3" % (folder, s): silence for s in SHARED_SOUNDS}

        def index(folder, name, obj):
            return {"%s/%s" % (folder, name): json.dumps(obj, indent=1).encode()}

        # sorting: shared in_fa (srt_in.txt + sounds), one zip per category
        cats = []
        for n, cat in enumerate(g["sort"], 1):
            folder = "srt_cat_%d" % cat["id"]
            combos, files = [], {}
            for i, (left, right) in enumerate(cat["pairs"], 1):
                combos.append({"combination_number": i, "combination_name": "%s or %s" % (left, right), "left_image": left,
                               "right_image": right, "audio_file": "%s_%s" % (left, right)})
                files.update({"%s/%s.png" % (folder, left): pic(folder, left), "%s/%s.png" % (folder, right): pic(folder, right),
                              "%s/%s_%s.mp3" % (folder, left, right): tone})
            cats.append({"category_id": cat["id"], "category_name": names[cat["id"]], "category_number": n,
                         "containing_file": folder, "file_url": folder, "sort_category_combination": combos})
            packs[IL + "sorting/%s.zip" % folder] = make_zip(files)
        packs[IL + "sorting/in_fa.zip"] = make_zip({**shared("in_fa"), **index("in_fa", "srt_in.txt", {"sort_category": cats})})

        # flash cards and jigsaw share one in.txt (both packs carry both lists)
        flash, jig = [], []
        for n, cat in enumerate(g["flash_card"], 1):
            folder = "flash_cat_%d" % cat["id"]
            items, files = [], {"%s/%s_prompt.mp3" % (folder, folder): tone, "%s/%s_end.mp3" % (folder, folder): tone}
            for i, (name, word) in enumerate(cat["items"], 1):
                items.append({"item_number": i, "item_name": name, "item_word": word, "item_before_image": name + "_before",
                              "item_after_image": name + "_after", "item_before_audio": name + "_before",
                              "item_after_audio1": name + "_after1", "item_after_audio2": name + "_after2"})
                for part in ("before", "after"):
                    files["%s/%s_%s.png" % (folder, name, part)] = pic(folder, name + part)
                for part in ("before", "after1", "after2"):
                    files["%s/%s_%s.mp3" % (folder, name, part)] = tone
            flash.append({"category_id": cat["id"], "category_number": n, "category_name": names[cat["id"]],
                          "category_prompt_audio": folder + "_prompt", "category_end_audio": folder + "_end",
                          "containing_file": folder, "file_url": folder, "flash_card_item": items})
            packs[IL + "flash_card/%s.zip" % folder] = make_zip(files)
        for n, cat in enumerate(g["jigsaw"], 1):
            pieces, folder = cat["pieces"], "jig_cat_%d" % cat["pieces"]
            items, files = [], {"%s/%s_prompt.mp3" % (folder, folder): tone, "%s/%s_end.mp3" % (folder, folder): tone}
            for i, name in enumerate(cat["items"], 1):
                items.append({"item_number": i, "item_name": name, "item_piece_number": pieces, "item_piece_image": name,
                              "item_background_image": name + "_bg", "item_before_audio": name + "_before",
                              "item_after_audio": name + "_after"})
                files["%s/%s_bg.png" % (folder, name)] = pic(folder, name, dark=True)
                files.update({"%s/%s_%d.png" % (folder, name, k): pic(folder, "%s%d" % (name, k)) for k in range(1, pieces + 1)})
                files.update({"%s/%s_before.mp3" % (folder, name): tone, "%s/%s_after.mp3" % (folder, name): tone})
            jig.append({"category_id": cat["id"], "category_name": "%d pieces" % pieces, "category_number": n,
                        "category_pice": pieces, "category_prompt_audio": folder + "_prompt",
                        "category_end_audio": folder + "_end", "containing_file": folder, "file_url": folder,
                        "jig_saw_item": items})
            packs[IL + "jig_saw/%s.zip" % folder] = make_zip(files)
        both = {"flash_card_category": flash, "jig_saw_category": jig}
        # flash card and jigsaw read one index, AppPaths.contentDir (.in_fa_flash_crd/): both packs unpack there
        for folder, sub in (("in_fa_flash_crd", "flash_card"), ("in_fa_jig_sw", "jig_saw")):
            packs[IL + "%s/%s.zip" % (sub, folder)] = make_zip({**shared("in_fa_flash_crd"), **index("in_fa_flash_crd", "in.txt", both)})

        # shape puzzle: shared in_fa_sp (in.txt + sounds), sp_cat_N per category
        cats = []
        for n, cat in enumerate(g["shape_puzzle"], 1):
            folder = cat["zip"]
            files = {"%s/%s_prompt.mp3" % (folder, folder): tone}
            for name in cat["items"]:
                files.update({"%s/%s.png" % (folder, name): pic(folder, name), "%s/%s.mp3" % (folder, name): tone,
                              "%s/%s_shadow.png" % (folder, name): pic(folder, name, dark=True)})
            cats.append({"category_id": cat["id"], "category_number": n, "category_name": names[cat["id"]],
                         "category_prompt_audio": folder + "_prompt", "file_url": folder, "containing_file": folder,
                         "shape_puzzle_item": [{"item_number": i, "item_name": x, "item_image": x, "item_shadow_image": x + "_shadow",
                                                "item_audio": x} for i, x in enumerate(cat["items"], 1)]})
            packs[IL + "shape_puzzle/%s.zip" % folder] = make_zip(files)
        packs[IL + "shape_puzzle/in_fa_sp.zip"] = make_zip({**shared("in_fa_sp"), **index("in_fa_sp", "in.txt", {"shape_puzzle_category": cats})})

        # connecting objects: shared in_fa_cun_ob, cun_ob_cat_<id> per category
        cats = []
        for n, cat in enumerate(g["connecting_object"], 1):
            folder = "cun_ob_cat_%d" % cat["id"]
            files = {"%s/%s_prompt.mp3" % (folder, folder): tone}
            for left, right in cat["items"]:
                files.update({"%s/%s.png" % (folder, left): pic(folder, left), "%s/%s.png" % (folder, right): pic(folder, right)})
            cats.append({"category_id": cat["id"], "category_name": names[cat["id"]], "category_number": n,
                         "category_prompt_audio": folder + "_prompt", "containing_file": folder, "file_url": folder,
                         "connecting_object_item": [{"item_number": i, "item_name": "%s_%s" % (l, r), "item_image_left": l,
                                                     "item_image_right": r} for i, (l, r) in enumerate(cat["items"], 1)]})
            packs[IL + "connecting_object/%s.zip" % folder] = make_zip(files)
        packs[IL + "connecting_object/in_fa_cun_ob.zip"] = make_zip(
            {**shared("in_fa_cun_ob"), **index("in_fa_cun_ob", "in.txt", {"connecting_object_category": cats})})

        # situational placement: one fixed zip with the index (one object, not a list) and its pictures
        sit, folder = g["situational"], "sit_plc_cat_%d" % g["situational"]["id"]
        items, files = [], {"%s/sit_prompt.mp3" % folder: tone, "%s/sit_end.mp3" % folder: tone}
        for i, (char, scene, o1, o2, o3) in enumerate(sit["items"], 1):
            items.append({"item_number": i, "item_name": char, "item_background_image": scene + "_bg",
                          "item_before_image": scene + "_before", "item_after_image": scene + "_after",
                          "item_character_background_image": scene + "_spot", "item_character": char,
                          "item_other_character1": o1, "item_other_character2": o2, "item_other_character3": o3,
                          "item_before_audio": char + "_before", "item_after_audio": char + "_after"})
            for name in (scene + "_bg", scene + "_before", scene + "_after", scene + "_spot", char, o1, o2, o3):
                files["%s/%s.png" % (folder, name)] = pic(folder, name)
            files.update({"%s/%s_before.mp3" % (folder, char): tone, "%s/%s_after.mp3" % (folder, char): tone})
        category = {"category_id": sit["id"], "category_name": names[sit["id"]], "category_number": 1,
                    "category_prompt_audio": "sit_prompt", "category_end_audio": "sit_end", "containing_file": folder,
                    "file_url": "in_fa_sit_plc", "situational_placement_item": items}
        packs[IL + "situational_placement/in_fa_sit_plc.zip"] = make_zip(
            {**files, **shared("in_fa_sit_plc"), **index("in_fa_sit_plc", "in.txt", {"situational_placement_category": category})})

        # drag the letter: drag_comb (every file DragAssets checks) and the letter audio packs
        files = shared("drag_comb")
        files["drag_comb/in_end.mp3"] = silence
        for i in range(1, g["drag_comb_count"] + 1):
            files["drag_comb/aud_comb_%d.mp3" % i] = tone
            for prefix in ("comb_itm", "comb_cont", "im_comb"):
                files["drag_comb/%s_%d.png" % (prefix, i)] = pic("drag_comb", "%s%d" % (prefix, i))
        packs[IL + "Drag_and_drop/drag_comb.zip"] = make_zip(files)
        for pack, folders in g["letter_packs"].items():
            packs[IL + "letters/%s.zip" % pack] = make_zip({"%s/%s_%d.mp3" % (folder, key, i): tone
                                                             for folder, keys in folders.items()
                                                             for key, count in keys.items() for i in range(1, count + 1)})

        # story books: <name>/story_texts/story_texts.txt, images/imageN.jpg, audios/audioN.mp3
        for name, pages in g["stories"].items():
            files = {name + "/story_texts/story_texts.txt": json.dumps([{"story_text": t} for t in pages]).encode()}
            for i in range(1, len(pages) + 1):
                files["%s/images/image%d.jpg" % (name, i)] = jpeg(160, 120, colour(name + str(i)))
                files["%s/audios/audio%d.mp3" % (name, i)] = tone
            packs["/storage/storybook/%s.zip" % name] = make_zip(files)
        return packs


# --------------------------------------------------------------------------------------------------
# In-memory state
# --------------------------------------------------------------------------------------------------
class ApiError(Exception):
    def __init__(self, http, code, message):
        super().__init__(message)
        self.http, self.code, self.message = http, code, message


def now_text():
    return time.strftime("%Y-%m-%d %H:%M:%S")


class State:
    def __init__(self, cat, token_ttl):
        self.cat, self.token_ttl = cat, token_ttl
        self.lock = threading.RLock()
        self.users, self.by_login = {}, {}          # uid -> user; login key -> uid
        self.otps = {}                               # msisdn -> [code, expires, tries]
        self.access, self.refresh = {}, {}           # token -> (uid, expires) / token -> uid
        self.children = {}                           # child_id -> child
        self.files = {}                              # path -> (bytes, content type): avatars, uploads
        self.watch, self.favourites = {}, set()      # child_id -> {content_id: (seconds, time)}; (child, content)
        self.notifications = {}                      # uid -> [notification]
        self.payments, self.contacts, self.devices, self.campaign = {}, [], {}, []
        self.next_uid, self.next_child, self.next_note, self.next_payment = 1001, 5001, 9001, 70001

    # ---- accounts and tokens ----
    def user_for(self, login_key, **fields):
        uid = self.by_login.get(login_key)
        if uid is None:
            uid, self.next_uid = self.next_uid, self.next_uid + 1
            self.users[uid] = dict(id=uid, msisdn="", name="", email="", google_id="", facebook_id="", children=[],
                                   registration_type="", reg_date=now_text(), refresh=secrets.token_hex(24))
            self.refresh[self.users[uid]["refresh"]] = uid
            self.by_login[login_key] = uid
            self.notifications[uid] = []
            for n in self.cat.data["notifications"]:
                self.notifications[uid].append(dict(n, id=self.next_note, created_at=now_text()))
                self.next_note += 1
        user = self.users[uid]
        user.update({k: v for k, v in fields.items() if v})
        return user

    def issue_token(self, uid):
        token = secrets.token_hex(24)
        self.access[token] = (uid, time.time() + self.token_ttl)
        return token

    def user_by_token(self, token):
        if not token:
            raise ApiError(401, 401, "x-access-token is missing")
        if token not in self.access:
            raise ApiError(401, 401, "Unknown access token, please sign in again")
        uid, expires = self.access[token]
        if time.time() > expires:
            raise ApiError(401, 601, "Access token expired, refresh it")
        return self.users[uid]

    def user_info(self, user, base):
        pkg = self.cat.data["free_package"]
        # a phone account has no name yet: null, so that the app shows its number instead
        return {"id": user["id"], "msisdn": user["msisdn"], "name": user["name"] or None, "email": user["email"],
                "profile": "%s/img/profile/%d.png?size=large" % (base, user["id"]), "payment_status": UNPAID,
                "billing_operator": 0, "profile_limit": pkg["profile_limit"], "package_type": pkg["package_type"],
                "package_id": 0, "registration_type": user["registration_type"], "google_id": user["google_id"],
                "facebook_id": user["facebook_id"], "reg_date": user["reg_date"], "status": "active"}

    # ---- children ----
    def child_info(self, child, base):
        born = datetime.strptime(child["birth_date"], "%Y-%m-%d").date()
        age = max(0, (date.today() - born).days // 365)
        rid, label = (1, "0-3") if age <= 3 else (2, "4-6") if age <= 6 else (3, "7-10") if age <= 10 else (4, "11+")
        path = child.get("avatar") or "/img/avatar/%d.png" % child["child_id"]
        return {"child_id": child["child_id"], "name": child["name"], "birth_date": child["birth_date"],
                "profile_path": base + path, "age_range_id": rid, "age_range": {"id": rid, "name": label + " years"}}

    def child_list(self, user, base):
        return [self.child_info(self.children[c], base) for c in user["children"]]

    def store_avatar(self, child, encoded):
        raw = base64.b64decode(encoded)
        kind = ("png", "image/png") if raw.startswith(b"\x89PNG") else ("jpg", "image/jpeg")
        path = "/uploads/avatars/%d-%s.%s" % (child["child_id"], secrets.token_hex(4), kind[0])
        self.files[path] = (raw, kind[1])
        child["avatar"] = path

    # ---- content as the models read it ----
    def content(self, cid, base, child_id=None):
        c, cat = self.cat.items[cid], self.cat
        tab, block, sub, sb_pos, pos = cat.where[cid]
        media, link = c["type"] in ("video", "song"), c.get("link", "")
        out = {"content_id": cid, "content_name": c["name"], "content_type": cat.type_of(cid), "payment_type": c["pay"],
               "link": base + link if link.startswith("/") else link, "hls_link": "", "trailer": "",
               "description": c.get("desc", c["name"]), "thumbnail": "%s/img/thumb/%d.png" % (base, cid),
               "banner": "%s/img/banner/%d.png" % (base, cid), "type_icon": "%s/img/icon/%s.png" % (base, c["type"]),
               "duration": "0:0:%d" % VIDEO_SECONDS if media else "0:0:0",
               "file_size": "%d KB" % (len(CLIP) // 1024 + 1) if media else "0 KB",
               "is_favorite": (child_id, cid) in self.favourites, "is_playable": True,
               "watched_duration": self.watch.get(child_id, {}).get(cid, (0, 0))[0],
               "block_id": block["block_id"], "block_name": block["name"], "tab_id": tab["tab_id"], "tab_slug": tab["slug"],
               "content_position": cat.block_items(block).index(cid) + 1}
        if sub is not None:
            out.update(sub_block_id=sub["sub_block_id"], sub_block_orientation=sub["orientation"], sub_block_position=sb_pos + 1,
                       sub_block_icon="%s/img/subblock/%d-%d.png" % (base, block["block_id"], sub["sub_block_id"]))
        if "season" in c:
            show, season, spos = cat.seasons[c["season"]]
            out.update(show_id=show["show_id"], show_name=show["name"], season_id=season["season_id"],
                       season_name=season["name"], season_description=season["description"], season_position=spos + 1)
        return out

    def block_json(self, tab, block, base, child_id):
        if block.get("sub_blocks"):
            subs = [[self.content(cid, base, child_id) for cid in sb["items"]] for sb in block["sub_blocks"]]
            contents = [c for row in subs for c in row]
        else:
            subs, contents = [], [self.content(cid, base, child_id) for cid in block["items"]]
        return both({"block_id": block["block_id"], "name": block["name"], "slug": re.sub(r"\W+", "-", block["name"].lower()),
                     "tab_id": tab["tab_id"], "block_orientation": block["layout"], "contents": contents, "sub_blocks": subs})


def both(d):
    """Adds the camelCase spelling of every snake_case key. Five models (Block, AddChildResponseModel,
    AddToWatchListResponseModel, ApplyPromoCodeResponseModel, BlockContentResponseModel) name their keys
    with an obfuscated annotation that a plain Gson ignores; they then bind by Java field name."""
    for key in list(d):
        camel = re.sub(r"_([a-z])", lambda m: m.group(1).upper(), key)
        d.setdefault(camel, d[key])
    return d


# --------------------------------------------------------------------------------------------------
# API calls: each takes the request and returns the reply body (dict). State is guarded by one lock.
# --------------------------------------------------------------------------------------------------
class Request:
    def __init__(self, fields, files, headers, base):
        self.fields, self.files, self.headers, self.base = fields, files, headers, base
        self.user = None

    def get(self, name, default=""):
        value = self.fields.get(name, default)
        return default if value is None else str(value)

    def need(self, *names):
        for name in names:
            if not self.get(name).strip():
                raise ApiError(400, 422, "Missing field: " + name)
        return [self.get(n).strip() for n in names]

    def child_id(self):
        value = self.get("child_id")
        return int(value) if value.isdigit() and self.user and int(value) in self.user["children"] else None


def ok(message="Success", **fields):
    return dict(success=True, status_code=200, message=message, **fields)


API = {}
BODY_CHECKED = {"send-otp", "auth/otp/sign-in", "auth/promo/apply", "unsubscribe", "subscribed-packages"}


def api(name, token=True):
    def register(fn):
        API[name] = (fn, token)
        return fn
    return register


@api("send-otp", token=False)
def send_otp(req):
    (msisdn,) = req.need("msisdn")
    if not re.fullmatch(r"88\d{11}", msisdn):
        raise ApiError(200, 400, "Please enter a valid mobile number")
    code = "%04d" % random.randrange(10000)
    STATE.otps[msisdn] = [code, time.time() + OTP_TTL, 0]
    sms = "%s%s. It is valid for %d minutes. Do not share it.\n%s" % (SMS_PREFIX, code, OTP_TTL // 60, req.get("app_signature"))
    print("\n[SMS to %s] %s" % (msisdn, sms.rstrip()), flush=True)
    print("[one-time code] %s -> %s" % (msisdn, code), flush=True)
    return ok("A one-time code was sent to " + msisdn, msisdn=msisdn, affectedRows=1)


@api("auth/otp/sign-in", token=False)
def sign_in(req):
    (login_by,) = req.need("login_by")
    name, email = req.get("user_name").strip(), req.get("email").strip()
    if login_by == "LOGIN_BY_MOBILE_NUMBER":
        msisdn, code = req.need("msisdn", "otp")
        sent = STATE.otps.get(msisdn)
        if not sent:
            raise ApiError(200, 404, "No code was sent to this number, please ask for a new one")
        if time.time() > sent[1]:
            del STATE.otps[msisdn]
            raise ApiError(200, 410, "The code has expired, please ask for a new one")
        if code != sent[0]:
            sent[2] += 1
            if sent[2] >= 5:
                del STATE.otps[msisdn]
            raise ApiError(200, 400, "The code is not correct")
        del STATE.otps[msisdn]
        user = STATE.user_for("msisdn:" + msisdn, msisdn=msisdn)
    elif login_by in ("LOGIN_BY_GOOGLE", "LOGIN_BY_FACEBOOK"):
        field = "google_id" if login_by == "LOGIN_BY_GOOGLE" else "facebook_id"
        social = req.get(field).strip() or name
        if not social:
            raise ApiError(200, 422, "Missing field: " + field)
        msisdn = req.get("msisdn")
        user = STATE.user_for("%s:%s" % (login_by, social), name=name, email=email, **{field: social},
                              msisdn=msisdn if re.fullmatch(r"88\d{11}", msisdn) else "")
    else:
        raise ApiError(200, 422, "Unknown login_by: " + login_by)
    user["registration_type"] = login_by
    return ok("Signed in", uid=user["id"], accessToken=STATE.issue_token(user["id"]), refreshToken=user["refresh"],
              expiresIn=STATE.token_ttl, user_info=STATE.user_info(user, req.base), child_info=STATE.child_list(user, req.base))


@api("auth/token", token=False)
def refresh_token(req):
    (token,) = req.need("refreshToken")
    uid = STATE.refresh.get(token)
    user = STATE.users.get(uid)
    claimed_uid, claimed_msisdn = req.get("uid"), req.get("msisdn")
    if user is None or (claimed_uid and claimed_uid != str(uid)) or (claimed_msisdn and claimed_msisdn != user["msisdn"]):
        raise ApiError(401, 602, "Unknown refresh token, please sign in again")
    return ok("Token refreshed", uid=uid, msisdn=user["msisdn"], accessToken=STATE.issue_token(uid), refreshToken=token,
              expiresIn=STATE.token_ttl, valid_till=datetime.fromtimestamp(time.time() + STATE.token_ttl).isoformat(" ", "seconds"))


def parse_birth_date(text):
    for fmt in ("%Y-%m-%d", "%d-%m-%Y", "%d/%m/%Y", "%Y/%m/%d", "%d %b %Y", "%d %B %Y"):
        try:
            return datetime.strptime(text.strip(), fmt).date().isoformat()
        except ValueError:
            pass
    raise ApiError(400, 422, "birth_date is not a date: " + text)


@api("add-child")
def add_child(req):
    name, birth = req.need("child_name", "birth_date")
    user = req.user
    if len(user["children"]) >= STATE.cat.data["free_package"]["profile_limit"]:
        raise ApiError(403, 403, "Your package allows %d children" % STATE.cat.data["free_package"]["profile_limit"])
    typed = re.fullmatch(r"(?:88)?(\d{11})", req.get("msisdn"))     # as the app sends it, kept as phone sign-in gives it
    if not user["msisdn"] and typed:
        user["msisdn"] = "88" + typed.group(1)
    child = {"child_id": STATE.next_child, "name": name, "birth_date": parse_birth_date(birth), "uid": user["id"]}
    STATE.next_child += 1
    if req.get("child_profile_path").strip():
        STATE.store_avatar(child, req.get("child_profile_path"))
    STATE.children[child["child_id"]] = child
    user["children"].append(child["child_id"])
    return both(ok("Child added", uid=user["id"], payment_status=UNPAID, child_info=STATE.child_list(user, req.base)))


def own_child(req, value):
    cid = int(value) if str(value).isdigit() else -1
    if cid not in req.user["children"]:
        raise ApiError(404, 404, "No such child on this account")
    return STATE.children[cid]


@api("update-child")
def update_child(req):
    (cid,) = req.need("child_id")
    child = own_child(req, cid)
    if req.get("child_name").strip():
        child["name"] = req.get("child_name").strip()
    if req.get("birth_date").strip():
        child["birth_date"] = parse_birth_date(req.get("birth_date"))
    if req.get("child_profile_path").strip():
        STATE.store_avatar(child, req.get("child_profile_path"))
    return ok("Child updated", child_info=STATE.child_list(req.user, req.base))


@api("remove-child")
def remove_child(req):
    (cid,) = req.need("child_id")
    child = own_child(req, cid)
    req.user["children"].remove(child["child_id"])
    del STATE.children[child["child_id"]]
    return ok("Child removed", data_removed=1, child_info=STATE.child_list(req.user, req.base))


@api("child-list")
def child_list(req):
    pkg = STATE.cat.data["free_package"]
    return ok(child_info=STATE.child_list(req.user, req.base), payment_status=UNPAID, profile_limit=pkg["profile_limit"],
              package_type=pkg["package_type"], is_auto_stopped=0)


@api("home-page-content")
def home(req):
    base, child = req.base, req.child_id()
    tabs = [{"tab_id": t["tab_id"], "slug": t["slug"], "name": t["name"], "tab_icon": "%s/img/tab/%s.png" % (base, t["slug"]),
             "blocks": [STATE.block_json(t, b, base, child) for b in t["blocks"]]} for t in STATE.cat.data["tabs"]]
    return ok(payment_status=UNPAID, activeTab=STATE.cat.data["active_tab"], tabs=tabs)


@api("block-content-list")
def block_contents(req):
    (bid,) = req.need("block_id")
    found = STATE.cat.blocks.get(int(bid) if bid.isdigit() else -1)
    if not found:
        raise ApiError(404, 404, "No such block")
    tab, block = found
    contents = [STATE.content(cid, req.base, req.child_id()) for cid in STATE.cat.block_items(block)]
    return both(ok(block_id=block["block_id"], block_name=block["name"], contents=contents))


@api("search-content")
def search(req):
    key = req.get("key").strip().lower()
    hits = [cid for cid, c in STATE.cat.items.items() if key and (key in c["name"].lower() or key in STATE.cat.type_of(cid).lower())]
    return ok("%d found" % len(hits), contents=[STATE.content(cid, req.base, req.child_id()) for cid in hits])


@api("show-series-content-list")
def series(req):
    (show_id,) = req.need("show_id")
    show = next((s for s in STATE.cat.data["shows"] if str(s["show_id"]) == show_id), None)
    if not show:
        raise ApiError(404, 404, "No such show")
    seasons = [[STATE.content(cid, req.base, req.child_id()) for cid in STATE.cat.episodes(s["season_id"])] for s in show["seasons"]]
    return ok(series_contents=[s for s in seasons if s])


def content_details(req):
    (cid,) = req.need("content_id")
    cid = int(cid) if cid.isdigit() else -1
    if cid not in STATE.cat.items:
        return dict(success=False, status_code=829, message="This content is not available")
    child = req.child_id()
    _, block, _, _, _ = STATE.cat.where[cid]
    items = STATE.cat.block_items(block)

    def detailed(x):   # the raw (JSONObject) reader of this call uses other key names as well
        d = STATE.content(x, req.base, child)
        d.update(name=d["content_name"], content_types=d["content_type"], isFavorite=d["is_favorite"], isPlayable=x == cid)
        return d
    return ok(playable_content_id=cid, playable_index=items.index(cid), contentDetails=detailed(cid),
              blockDetails=[detailed(x) for x in items])


api("content-details")(content_details)


@api("add-to-watch")
def add_to_watch(req):
    (cid,) = req.need("content_id")
    child = own_child(req, req.get("child_id"))
    cid = int(cid) if cid.isdigit() else -1
    if cid not in STATE.cat.items:
        raise ApiError(404, 404, "No such content")
    seconds = int(float(req.get("play_time_in_sec") or 0))
    STATE.watch.setdefault(child["child_id"], {})[cid] = (seconds, time.time())
    return both(ok("Added to watch history", affected_rows=1, watch_id=len(STATE.watch[child["child_id"]])))


@api("watch-list")
def watch_list(req):
    child = own_child(req, req.get("child_id"))
    history = sorted(STATE.watch.get(child["child_id"], {}).items(), key=lambda kv: kv[1][1], reverse=True)
    return ok(contents=[STATE.content(cid, req.base, child["child_id"]) for cid, _ in history])


@api("add-remove-favorite")
def favourite(req):
    (cid,) = req.need("content_id")
    child = own_child(req, req.get("child_id"))
    key = (child["child_id"], int(cid) if cid.isdigit() else -1)
    if key[1] not in STATE.cat.items:
        raise ApiError(404, 404, "No such content")
    wanted = req.get("isFavorite").lower() in ("false", "0") if req.get("isFavorite") else key not in STATE.favourites
    (STATE.favourites.add if wanted else STATE.favourites.discard)(key)
    return ok("Added to favourites" if wanted else "Removed from favourites", isFavorite=wanted)


@api("notification-list")
def notification_list(req):
    return ok(data=[dict(n, banner="%s/img/note/%d.png" % (req.base, n["id"]), logo="%s/img/icon/logo.png" % req.base,
                         child_id=req.get("child_id") or None, msisdn=req.user["msisdn"], user_id=req.user["id"],
                         status="unread", updated_at=n["created_at"]) for n in STATE.notifications[req.user["id"]]])


@api("remove-notification")
def remove_notification(req):
    (nid,) = req.need("id")
    notes = STATE.notifications[req.user["id"]]
    keep = [n for n in notes if str(n["id"]) != nid]
    if len(keep) == len(notes):
        raise ApiError(404, 404, "No such notification")
    STATE.notifications[req.user["id"]] = keep
    return ok("Notification removed", data_removed=1)


@api("site-info")
def site_info(req):
    d = STATE.cat.data
    return ok(faq=json.dumps(d["faq"]), privacyPolicy=d["privacy_policy"], termsAndConditions=d["terms"])


@api("contact")
def contact(req):
    (msg,) = req.need("msg")
    STATE.contacts.append({"uid": req.user["id"], "name": req.get("name"), "email": req.get("email"), "msg": msg, "at": now_text()})
    print("[contact] from user %s: %s" % (req.user["id"], msg), flush=True)
    return ok("Thank you, we got your message", id=len(STATE.contacts))


# ---- art competition ----
@api("campaign-submit")
def campaign_submit(req):
    child = own_child(req, req.get("child_id"))
    if "file" not in req.files:
        raise ApiError(400, 422, "Missing field: file")
    mine = [e for e in STATE.campaign if e["child_id"] == child["child_id"]]
    if len(mine) >= 3:
        return ok("You can send at most 3 pictures", submit_cnt=len(mine), accepted="no")
    name, data = req.files["file"]
    path = "/uploads/campaign/%d-%d.jpg" % (child["child_id"], len(mine) + 1)
    STATE.files[path] = (data, "image/png" if data.startswith(b"\x89PNG") else "image/jpeg")
    STATE.campaign.append({"id": len(STATE.campaign) + 1, "child_id": child["child_id"], "child_name": child["name"],
                           "content_id": req.get("content_id"), "path": path, "created_at": now_text()})
    return ok("Picture received", submit_cnt=len(mine) + 1, accepted="yes")


@api("canvas-campaign-images")
def campaign_images(req):
    avatar = lambda e: (STATE.child_info(STATE.children[e["child_id"]], req.base)["profile_path"]
                        if e["child_id"] in STATE.children else "")
    return ok(data=[{"id": e["id"], "child_id": e["child_id"], "name": e["child_name"], "banner": req.base + e["path"],
                     "avatar": avatar(e), "create_ts": e["created_at"]} for e in reversed(STATE.campaign)])


# ---- billing, as for a user who has not paid ----
def operator(op_id):
    return next((o for o in STATE.cat.data["operators"] if o["id"] == op_id), None)


def packages(base):
    out = []
    for n, plan in enumerate(STATE.cat.data["plans"], 1):
        for op in STATE.cat.data["operators"]:
            discount = plan["actual_amount"] - plan["price"]
            out.append({"package_id": op["id"] * 100 + n, "title": "%s/%d Days" % (plan["title"], plan["validity"]), "heading": plan["title"],
                        "description": "%d day%s, up to %d children" % (plan["validity"], "s" * (plan["validity"] > 1), plan["profile_limit"]),
                        "validity": plan["validity"], "profile_limit": plan["profile_limit"], "package_type": plan["package_type"],
                        "billing_operator": op["id"], "billing_operator_name": op["name"],
                        "billing_operator_icon": "%s/img/operator/%d.png" % (base, op["id"]), "status": "active",
                        "actual_amount": float(plan["actual_amount"]), "price": float(plan["price"]), "amount": float(plan["price"]),
                        "discount_amount": float(discount), "discount_percent": round(100.0 * discount / plan["actual_amount"], 1),
                        "tax": 0.0, "reward": 0, "thumbnail_path": "%s/img/offer/%d.png" % (base, n)})
    return out


@api("packages")
def list_packages(req):
    offer = dict(STATE.cat.data["offer"])
    offer["promo_video"] = req.base + offer["promo_video"]
    return ok(packages=packages(req.base), offer_image=req.base + "/img/offer/main.png", **offer)


def promo(code):
    p = next((p for p in STATE.cat.data["promo_codes"] if p["code"].lower() == code.lower()), None)
    if p is None:
        raise ApiError(200, 404, "This promo code is not valid")
    if date.fromisoformat(p["valid_until"]) < date.today():
        raise ApiError(200, 410, "This promo code has expired")
    return p


@api("auth/promo/apply")
def apply_promo(req):
    (code,) = req.need("promo_code")
    p = promo(code)
    op = p.get("operator") or int(req.get("billing_operator") or 0)
    return both(ok("%d%% off, up to %s Tk" % (p["percent"], p["max_amount"]), discount_in_percent=float(p["percent"]),
                   discount_in_amount=float(p["max_amount"]), billing_operator=op,
                   billing_operator_name=(operator(op) or {"name": ""})["name"], user_info=STATE.user_info(req.user, req.base)))


def start_payment(req, package_id, op_id, coupon):
    pkg = next((p for p in packages(req.base) if str(p["package_id"]) == package_id), None)
    if pkg is None:
        raise ApiError(404, 404, "No such package")
    op_id = int(op_id) if str(op_id).isdigit() and operator(int(op_id)) else pkg["billing_operator"]
    amount, note = pkg["price"], ""
    if coupon:
        p = promo(coupon)
        cut = min(pkg["price"] * p["percent"] / 100.0, p["max_amount"])
        amount, note = round(pkg["price"] - cut, 2), "(promo %s: -%.2f Tk)" % (p["code"], cut)
    pid = STATE.next_payment
    STATE.next_payment += 1
    STATE.payments[pid] = {"id": pid, "uid": req.user["id"], "package": pkg, "operator": op_id, "amount": amount, "note": note,
                           "state": "pending", "created": now_text()}
    return ok("Open the payment page", url="%s/pay/%d" % (req.base, pid), payment_id=pid)


@api("subscription-url")
def subscription_url(req):
    (package_id,) = req.need("package_id")
    return start_payment(req, package_id, req.get("billing_operator"), req.get("coupon_code").strip())


@api("payment-plan/subscription-url")
def plan_subscription_url(req):
    (package_id,) = req.need("package_id")
    return start_payment(req, package_id, req.get("billing_operator"), req.get("coupon_code").strip())


@api("check-payment-status")
def check_payment(req):
    (url,) = req.need("payment_return_url")
    pid = parse_qs(urlsplit(url).query).get("payment_id", [""])[0]
    payment = STATE.payments.get(int(pid) if pid.isdigit() else -1)
    if payment is None or payment["uid"] != req.user["id"]:
        payment = None
    # a declined or cancelled attempt is over (payment_cancel 1); an unanswered one is still pending
    ended = payment is not None and payment["state"] in ("declined", "cancelled")
    return ok("Payment %s" % (payment["state"] if payment else "not found"), payment_cancel=1 if ended else 0,
              user_info=STATE.user_info(req.user, req.base))


@api("subscribed-packages")
def subscribed(req):
    return ok("No active subscription", packages=[])    # the stand-in never starts a subscription


@api("unsubscribe")
def unsubscribe(req):
    raise ApiError(200, 400, "There is no active subscription to stop")


@api("subscription-history")
def history(req):
    rows = [{"id": p["id"], "billing_operator_name": (operator(p["operator"]) or {"name": ""})["name"],
             "billing_operator_icon": "%s/img/operator/%d.png" % (req.base, p["operator"]), "status": 0,
             "price": "%.2f" % p["amount"], "action_time": p["created"], "Action_type": "payment " + p["state"],
             "package_detail": "%s, %d days" % (p["package"]["heading"], p["package"]["validity"])}
            for p in sorted(STATE.payments.values(), key=lambda p: -p["id"])
            if p["uid"] == req.user["id"] and p["state"] != "pending"]
    return ok(payment=rows)


def device_info(req):
    msisdn = req.get("msisdn") or "unknown"
    STATE.devices[msisdn] = dict(req.fields, at=now_text())
    return {"status": True, "message": "Device info saved"}


# --------------------------------------------------------------------------------------------------
# Pages: web game, quiz, payment page and its return, content links
# --------------------------------------------------------------------------------------------------
def template(name, **values):
    with open(os.path.join(HERE, "files", name), encoding="utf-8") as f:
        return string.Template(f.read()).safe_substitute(values).encode()


def page(path, query, base):
    m = re.fullmatch(r"/games/(\d+)", path)
    if m and int(m.group(1)) in STATE.cat.items:
        c = STATE.cat.items[int(m.group(1))]
        picks = [["red", "#e74c3c"], ["yellow", "#f1c40f"], ["green", "#2ecc71"], ["blue", "#3498db"]]
        return template("game.html", title=html.escape(c["name"]), colours=json.dumps(picks), content_id=c["id"])
    m = re.fullmatch(r"/quiz/(\d+)", path)
    if m and m.group(1) in STATE.cat.data["games"]["quizzes"]:
        cid = m.group(1)
        return template("quiz.html", title=html.escape(STATE.cat.items[int(cid)]["name"]),
                        questions=json.dumps(STATE.cat.data["games"]["quizzes"][cid]),
                        child_id=html.escape(query.get("cid", ["?"])[0]))
    m = re.fullmatch(r"/pay/(\d+)(?:/(pay|cancel))?", path)
    if m:
        with STATE.lock:
            p = STATE.payments.get(int(m.group(1)))
            if p is None:
                return None
            if m.group(2):     # the stand-in declines every payment; then it returns to the portal host
                p["state"] = "cancelled" if m.group(2) == "cancel" else "declined"
                return ("redirect", "https://storyportal.example/payment/return?payment_id=%d&status=%s" % (p["id"], p["state"]))
            pkg = p["package"]
            return template("pay.html", title=html.escape(pkg["heading"]), validity=pkg["validity"], profiles=pkg["profile_limit"],
                            operator=html.escape((operator(p["operator"]) or {"name": "?"})["name"]), amount="%.2f" % p["amount"],
                            coupon=html.escape(p["note"]), pay_link="%s/pay/%d/pay" % (base, p["id"]),
                            cancel_link="%s/pay/%d/cancel" % (base, p["id"]), operator_id=p["operator"],
                            msisdn=html.escape(STATE.users[p["uid"]]["msisdn"]))
    if path == "/payment/return":
        return b"<!-- Stand-in for the app's backend --><html><body><p>Payment finished. Go back to the app.</p></body></html>"
    if path == "/store/apps/details":     # the store's details page that the app's update checks read
        return ("<!-- Stand-in for the store's details page --><html><body><div><span>Current Version</span><span>%s</span>"
                "</div></body></html>" % html.escape(STORE_VERSION)).encode()
    m = re.fullmatch(r"/(?:single-content|content)/(\d+)(?:/play)?", path)
    if m and int(m.group(1)) in STATE.cat.items:
        c = STATE.cat.items[int(m.group(1))]
        return ("<!-- Stand-in for the app's backend --><html><body><h2>%s</h2><p>Open this in the mKiddo app.</p></body></html>"
                % html.escape(c["name"])).encode()
    return None


# --------------------------------------------------------------------------------------------------
# HTTP
# --------------------------------------------------------------------------------------------------
def parse_multipart(ctype, body):
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    fields, files = {}, {}
    if not m:
        return fields, files
    for chunk in body.split(b"--" + m.group(1).encode())[1:]:
        if chunk.startswith(b"--"):
            break
        head, _, data = chunk.lstrip(b"\r\n").partition(b"\r\n\r\n")
        data = data[:-2] if data.endswith(b"\r\n") else data
        head = head.decode("utf-8", "replace")
        name, filename = re.search(r'name="([^"]*)"', head), re.search(r'filename="([^"]*)"', head)
        if name and filename:
            files[name.group(1)] = (filename.group(1), data)
        elif name:
            fields[name.group(1)] = data.decode("utf-8", "replace")
    return fields, files


class Handler(BaseHTTPRequestHandler):
    server_version = "mkiddo-stand-in/1"
    protocol_version = "HTTP/1.1"

    def base(self):
        return PUBLIC_BASE or "http://" + (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1])

    def send(self, status, body, ctype="application/json; charset=utf-8", extra=None, head_only=False):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in (extra or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if not head_only:
            self.wfile.write(body)

    def send_json(self, status, obj):
        self.send(status, json.dumps(obj).encode())

    def path_parts(self):
        parts = urlsplit(self.path)
        return re.sub(r"/{2,}", "/", parts.path) or "/", parse_qs(parts.query, keep_blank_values=True)

    def read_body(self):
        if "chunked" not in self.headers.get("Transfer-Encoding", "").lower():
            return self.rfile.read(int(self.headers.get("Content-Length") or 0))
        body = b""
        while True:
            size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
            if size == 0:
                self.rfile.readline()
                return body
            body += self.rfile.read(size)
            self.rfile.readline()

    def do_POST(self):
        path, _ = self.path_parts()
        body = self.read_body()
        ctype = self.headers.get("Content-Type", "")
        files = {}
        if ctype.startswith("multipart/"):
            fields, files = parse_multipart(ctype, body)
        else:
            text = body.decode("utf-8", "replace")
            try:
                fields = json.loads(text) if text.strip().startswith("{") else None
            except ValueError:
                fields = None
            if not isinstance(fields, dict):
                fields = {k: v[-1] for k, v in parse_qs(text, keep_blank_values=True).items()}
        req = Request(fields, files, self.headers, self.base())
        if path.rstrip("/") == "/salestracker/postDeviceInfoUpdate":
            with STATE.lock:
                return self.send_json(200, device_info(req))
        m = re.search(r"/api/V2/(?:api/)?(.+?)/?$", path)
        name = m.group(1) if m else ""
        if name not in API:
            return self.send_json(404, {"success": False, "status_code": 404, "message": "Unknown call: " + path})
        fn, needs_token = API[name]
        try:
            with STATE.lock:
                if needs_token:
                    req.user = STATE.user_by_token(self.headers.get("x-access-token", "").strip())
                reply = fn(req)
            self.send_json(200, reply)
        except ApiError as e:
            status = 200 if name in BODY_CHECKED else e.http
            self.send_json(status, both({"success": False, "status_code": e.code, "message": e.message}))

    def do_HEAD(self):
        self.do_GET(head_only=True)

    def do_GET(self, head_only=False):
        path, query = self.path_parts()
        if re.search(r"/api/V2/", path):
            return self.send_json(405, {"success": False, "status_code": 405, "message": "Use POST"})
        body, ctype = None, "application/octet-stream"
        if path in STATE.cat.packs:
            body, ctype = STATE.cat.packs[path], "application/zip"
        elif re.fullmatch(r"/media/[\w.-]+\.mp4", path):
            body, ctype = clip_for(path), "video/mp4"
        elif path.startswith("/uploads/") and path in STATE.files:
            body, ctype = STATE.files[path]
        elif re.fullmatch(r"/img/\w+/[\w.-]+\.png", path):
            _, _, kind, name = path.split("/", 3)
            body, ctype = placeholder_image(kind, name), "image/png"
        else:
            result = page(path, query, self.base())
            if isinstance(result, tuple):
                return self.send(302, b"", "text/plain", {"Location": result[1]}, head_only)
            if result is not None:
                body, ctype = result, "text/html; charset=utf-8"
        if body is None:
            return self.send(404, b"Not found on the mKiddo stand-in server\n", "text/plain", head_only=head_only)
        rng = re.fullmatch(r"bytes=(\d*)-(\d*)", self.headers.get("Range", ""))
        if rng and (rng.group(1) or rng.group(2)):
            start = int(rng.group(1)) if rng.group(1) else max(0, len(body) - int(rng.group(2)))
            end = int(rng.group(2)) if rng.group(1) and rng.group(2) else len(body) - 1
            if start >= len(body):
                return self.send(416, b"", "text/plain", {"Content-Range": "bytes */%d" % len(body)}, head_only)
            end = min(end, len(body) - 1)
            return self.send(206, body[start:end + 1], ctype, {"Content-Range": "bytes %d-%d/%d" % (start, end, len(body)),
                                                               "Accept-Ranges": "bytes"}, head_only)
        self.send(200, body, ctype, {"Accept-Ranges": "bytes"}, head_only)

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (time.strftime("%H:%M:%S"), fmt % args))


_clips = {}


def clip_for(path):
    if path not in _clips:
        _clips[path] = mp4(VIDEO_SECONDS, [colour(path), colour(path + "b")])
    return _clips[path]


CLIP = mp4(VIDEO_SECONDS, [PALETTE[3], PALETTE[1]])
STATE = None
PUBLIC_BASE = ""
STORE_VERSION = "2.6.4"


def main():
    global STATE, PUBLIC_BASE, STORE_VERSION
    parser = argparse.ArgumentParser(description="Stand-in backend for the mKiddo app (test use only).")
    parser.add_argument("--port", type=int, default=8089)
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--token-ttl", type=int, default=3600, help="access token lifetime in seconds (expiresIn)")
    parser.add_argument("--public-base", default="", help="base URL written into links (default: from the Host header)")
    parser.add_argument("--catalogue", default=os.path.join(HERE, "catalogue.json"))
    parser.add_argument("--store-version", default=STORE_VERSION, help="version on the store's details page (default: the app's own)")
    args = parser.parse_args()
    PUBLIC_BASE, STORE_VERSION = args.public_base.rstrip("/"), args.store_version
    STATE = State(Catalogue(args.catalogue), args.token_ttl)
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    server.daemon_threads = True
    print("mKiddo stand-in backend (not the real service) on http://%s:%d - %d calls, %d contents, %d zips; "
          "one-time codes are printed here." % (args.host, args.port, len(API), len(STATE.cat.items), len(STATE.cat.packs)),
          flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
