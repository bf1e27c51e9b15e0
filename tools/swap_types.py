#!/usr/bin/env python3
"""Gives the types attr and anim back the ids that src/main/java/com/obvevan/R.java holds (anim 0x01,
attr 0x03) in a package that aapt built with attr first, as it must, and in aapt's R.java for the
libraries. Usage: swap_types.py PACKAGE.ap_ R.java. Run by the build after aapt."""
import re, struct, sys, zipfile

A, B = 0x01, 0x03
REFERENCES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute and their dynamic forms


def swap(resid):
    return resid ^ ((A ^ B) << 16) if resid >> 24 == 0x7f and (resid >> 16) & 0xff in (A, B) else resid


def swap_at(data, offset):
    struct.pack_into('<I', data, offset, swap(struct.unpack_from('<I', data, offset)[0]))


def swap_type_id(data, offset):
    if data[offset] in (A, B):
        data[offset] ^= A ^ B


def swap_value(data, offset):
    if data[offset + 3] in REFERENCES:
        swap_at(data, offset + 4)


def chunks(data, start, end):
    while start < end:
        kind, header, size = struct.unpack_from('<HHI', data, start)
        yield kind, header, start
        start += size


def table(data):
    for kind, header, package in chunks(data, 12, len(data)):
        if kind != 0x0200:
            continue
        type_strings = package + struct.unpack_from('<I', data, package + 268)[0]
        for kind, header, chunk in chunks(data, package + header, package + struct.unpack_from('<I', data, package + 4)[0]):
            if chunk == type_strings:
                # A type's name is the string at its id - 1.
                a, b = chunk + header + 4 * (A - 1), chunk + header + 4 * (B - 1)
                data[a:a + 4], data[b:b + 4] = data[b:b + 4], data[a:a + 4]
            elif kind == 0x0202:
                swap_type_id(data, chunk + 8)
            elif kind == 0x0201:
                swap_type_id(data, chunk + 8)
                count, entries = struct.unpack_from('<II', data, chunk + 12)
                for i in range(count):
                    offset, = struct.unpack_from('<I', data, chunk + header + 4 * i)
                    if offset == 0xffffffff:
                        continue
                    entry = chunk + entries + offset
                    size, flags = struct.unpack_from('<HH', data, entry)
                    if flags & 1:
                        swap_at(data, entry + 8)
                        for m in range(struct.unpack_from('<I', data, entry + 12)[0]):
                            swap_at(data, entry + size + 12 * m)
                            swap_value(data, entry + size + 12 * m + 4)
                    else:
                        swap_value(data, entry + size)


def xml(data):
    for kind, header, chunk in chunks(data, 8, len(data)):
        if kind == 0x0180:
            for offset in range(chunk + header, chunk + struct.unpack_from('<I', data, chunk + 4)[0], 4):
                swap_at(data, offset)
        elif kind == 0x0102:
            start, size, count = struct.unpack_from('<HHH', data, chunk + header + 8)
            for i in range(count):
                swap_value(data, chunk + header + start + size * i + 12)


package, r_java = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(package) as zin:
    entries = [(info, bytearray(zin.read(info))) for info in zin.infolist()]
for info, data in entries:
    if info.filename == 'resources.arsc':
        table(data)
    elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
        xml(data)
with zipfile.ZipFile(package, 'w') as zout:
    for info, data in entries:
        zout.writestr(info, bytes(data))

text = open(r_java, encoding='utf-8').read()
text = re.sub(r'0x7f0([13])([0-9a-f]{4})', lambda m: '0x%08x' % swap(int(m.group(0), 16)), text)
open(r_java, 'w', encoding='utf-8').write(text)
