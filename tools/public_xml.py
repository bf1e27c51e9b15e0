#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml so that aapt gives each resource of src/main/res, and of the
libraries' res folders named as arguments, the id that the given src/main/java/com/obvevan/R.java
holds for it. Run by the build before aapt."""
import os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
OUT = os.path.join(RES, 'values/public.xml')
SWAPPED = 0x01 ^ 0x03
VALUE_TYPES = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}

ids, cls = {}, None
for line in open(os.path.join(ROOT, 'src/main/java/com/obvevan/R.java'), encoding='utf-8'):
    m = re.search(r'public static final class (\w+)', line)
    if m:
        cls = m.group(1)
    m = re.search(r'public static final int (\w+) = (\d+);', line)
    if m and cls != 'styleable':
        ids[(cls, m.group(1))] = int(m.group(2))

defined, layout_ids = set(), set()
for res, folder in sorted((res, f) for res in [RES] + sys.argv[1:] for f in os.listdir(res)):
    kind = folder.split('-')[0]
    for name in sorted(os.listdir(os.path.join(res, folder))):
        path = os.path.join(res, folder, name)
        if path == OUT:
            continue
        if kind != 'values':
            defined.add((kind, name.split('.')[0]))
        text = open(path, encoding='utf-8', errors='replace').read() if name.endswith('.xml') else ''
        layout_ids.update(re.findall(r'@\+id/(\w+)', text))
        if kind == 'values':
            for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*?name="[^"]+"[^>]*)>', text):
                name_ = re.search(r'\bname="([^"]+)"', attrs).group(1)
                if tag == 'item':
                    kind_ = re.search(r'\btype="(\w+)"', attrs)
                    tag = kind_.group(1) if kind_ else None
                tag = VALUE_TYPES.get(tag, tag)
                if tag:
                    defined.add((tag, name_))
value_ids = {name for kind, name in defined if kind == 'id'}
defined.update(('id', i) for i in layout_ids)

def swap(resid):
    # aapt wants attr as the first type, where R.java has anim: the two change places here and
    # tools/swap_types.py swaps them back in the built package.
    return resid ^ (SWAPPED << 16) if (resid >> 16) & 0xff in (0x01, 0x03) else resid

lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by tools/public_xml.py; not to be edited. -->', '<resources>']
lines += ['    <item type="id" name="%s"/>' % i for i in sorted(layout_ids - value_ids)]
# A name that R.java lacks (found through getIdentifier only) comes after the last id of its type,
# so that it takes no id that R.java gives another name.
last = {}
for (kind, name), resid in ids.items():
    last[kind] = max(last.get(kind, 0), resid)
for kind, name in sorted(defined):
    key = (kind, name.replace('.', '_'))
    if key not in ids and kind in last and re.fullmatch(r'[\w.]+', name):
        last[kind] += 1
        ids[key] = last[kind]
    if key in ids:
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, swap(ids[key])))
lines.append('</resources>')
open(OUT, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
