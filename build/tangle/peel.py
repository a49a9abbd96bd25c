#!/usr/bin/env python3
"""peel.py WORKTREE: with the tangle 'in' and built (tangle.sh build), moves back to src/pending/java every tangle
file that has a compile error or depends (transitively) on one, then rebuilds, until what stays compiles.
Prints the kept count. Leaves the worktree with the kept files in src/main/java (uncommitted)."""
import os, re, subprocess, sys
wt = sys.argv[1]; os.chdir(wt)
M = 'src/main/java'; P = 'src/pending/java'; T = 'target/tangle'
lst = [l.strip() for l in open(T + '/list.txt') if l.strip()]
def present(): return [f for f in lst if os.path.exists(os.path.join(M, f))]
imp = re.compile(r'^import\s+(?:static\s+)?([\w.]+)', re.M)
word = re.compile(r'\b([A-Z]\w*)\b')
def graph(files):
    fq = {}; pk = {}
    for d, _, fs in os.walk(M):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                rel = os.path.relpath(os.path.join(d, f), M); pkg = os.path.dirname(rel).replace('/', '.')
                fq[pkg + '.' + f.rsplit('.', 1)[0]] = rel; pk.setdefault(pkg, []).append((f.rsplit('.', 1)[0], rel))
    rev = {}
    for rel in fq.values():
        s = open(os.path.join(M, rel), errors='ignore').read()
        deps = set()
        for m in imp.findall(s):
            parts = m.split('.')
            for i in range(len(parts), 0, -1):
                k = '.'.join(parts[:i])
                if k in fq: deps.add(fq[k]); break
        for m in re.findall(r'\b((?:[a-z]\w*\.)+[A-Z]\w*)', s):
            if m in fq: deps.add(fq[m])
        pkg = os.path.dirname(rel).replace('/', '.'); ws = set(word.findall(s))
        for n, q in pk.get(pkg, []):
            if n in ws: deps.add(q)
        for q in deps: rev.setdefault(q, set()).add(rel)
    return rev
def errfiles():
    out = set()
    for log in (T + '/kc.log', T + '/jc.log'):
        if not os.path.exists(log): continue
        for l in open(log, errors='ignore'):
            m = re.match(r'^(?:e: file://\S*?/)?(src/main/java/|stubs/java/)?(\S+?\.(?:java|kt)):\d+.*error', l)
            if m and (m.group(1) or '').startswith('src/main/java'): out.add(m.group(2))
    return out
rnd = 0
while True:
    rnd += 1
    bad = errfiles() & set(present())
    if not bad and rnd > 1: break
    rev = graph(present())
    todo = list(bad); seen = set(bad)
    while todo:
        f = todo.pop()
        for g in rev.get(f, ()):
            if g not in seen and g in lst: seen.add(g); todo.append(g)
    for f in seen:
        if f in lst and os.path.exists(os.path.join(M, f)):
            os.makedirs(os.path.dirname(os.path.join(P, f)), exist_ok=True); os.rename(os.path.join(M, f), os.path.join(P, f))
    print('round', rnd, 'moved out', len(seen), 'kept', len(present()), flush=True)
    r = subprocess.run([os.path.join(os.path.dirname(os.path.abspath(__file__)), 'tangle.sh'), 'build'], capture_output=True, text=True); print(r.stdout.strip(), flush=True)
    if not errfiles() and 'kotlin errors: 0' in r.stdout and 'java errors: 0' in r.stdout: break
    if not errfiles():
        print('errors outside src/main/java; stop'); break
print('kept', len(present()))
