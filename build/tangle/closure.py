#!/usr/bin/env python3
# closure.py ROOT FILE... : import closure (explicit imports + same-package simple names) over a source root
import os, re, sys
root = sys.argv[1]
fq = {}; pkgfiles = {}
for d, _, fs in os.walk(root):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            p = os.path.join(d, f); rel = os.path.relpath(p, root)
            pkg = os.path.dirname(rel).replace('/', '.')
            name = f.rsplit('.', 1)[0]
            fq[pkg + '.' + name] = p
            pkgfiles.setdefault(pkg, []).append((name, p))
imp = re.compile(r'^import\s+([\w.]+)', re.M)
word = re.compile(r'\b([A-Z]\w*)\b')
seen = set(); todo = [os.path.abspath(x) for x in sys.argv[2:]]
while todo:
    p = todo.pop()
    if p in seen: continue
    seen.add(p)
    s = open(p, errors='ignore').read()
    deps = set()
    for m in imp.findall(s):
        parts = m.split('.')
        for i in range(len(parts), 0, -1):
            k = '.'.join(parts[:i])
            if k in fq: deps.add(fq[k]); break
    pkg = os.path.dirname(os.path.relpath(p, root)).replace('/', '.')
    words = set(word.findall(s))
    for name, q in pkgfiles.get(pkg, []):
        if name in words: deps.add(q)
    for q in deps:
        q = os.path.abspath(q)
        if q not in seen: todo.append(q)
for p in sorted(seen): print(os.path.relpath(p, root))
