#!/usr/bin/env python3
"""Settles pom.xml after a library is added: run it, then `bash tools/build.sh`.

AndroidX names exact version ranges that disagree (Maven refuses them: the highest asked-for
version is pinned in dependencyManagement), and many AAR POMs name their AAR dependencies without
<type>aar</type> (Maven looks for a jar that doesn't exist: that dependency is excluded under the
top-level library that brings it). Repeats until Maven resolves every dependency.
"""
import re, subprocess, sys

POM = "pom.xml"


def key(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r"[.-]", v)]


def mvn(*args):
    r = subprocess.run(["mvn", "-q", "-B", "-Dprep", *args], capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr


def pin(conflict, p):
    paths = re.split(r", (?=[a-z])", conflict)
    versions = set()
    for path in paths:
        g, a, t, v = path.split(" -> ")[-1].split(":")[:4]
        versions.add(v.strip("[]").split(",")[0])
    best = max(versions, key=key)
    entry = f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{best}</version><type>{t}</type></dependency>"
    print("pin", g, a, t, best)
    return p.replace("<!--pins-->", "<!--pins-->\n      " + entry, 1)


def exclude(missing, p, tree):
    tops = {}
    top = None
    for line in tree.splitlines()[1:]:
        m = re.match(r"^([| ]*)[+\\]- (\S+)", line)
        if not m:
            continue
        g, a, t = m.group(2).split(":")[:3]
        if not m.group(1):
            top = (g, a)
        for b in missing:
            if (g, a, t) == tuple(b.split(":")[:3]):
                tops.setdefault(top, set()).add((g, a))
    start, end = p.index("</dependencyManagement>"), p.index("<profiles>")
    sec = p[start:end]
    for (tg, ta), ex in tops.items():
        m = re.search(r"<dependency><groupId>" + re.escape(tg) + r"</groupId><artifactId>" + re.escape(ta) + r"</artifactId>.*?(?=</dependency>)", sec)
        d = m.group(0)
        add = "".join(f"<exclusion><groupId>{g}</groupId><artifactId>{a}</artifactId></exclusion>" for g, a in sorted(ex))
        sec = sec.replace(d, d.replace("</exclusions>", add + "</exclusions>") if "<exclusions>" in d else d + "<exclusions>" + add + "</exclusions>", 1)
        print("exclude under", tg, ta, sorted(ex))
    return p[:start] + sec + p[end:]


for _ in range(100):
    p = open(POM).read()
    code, out = mvn("dependency:tree", "-DoutputFile=target/deps-tree.txt")
    m = re.search(r"Could not resolve version conflict among \[(.*?)\] ->", out)
    if m:
        open(POM, "w").write(pin(m.group(1), p))
        continue
    code, out = mvn("dependency:resolve")
    m = (re.search(r"The following artifacts could not be resolved: (.*?): (?:Could not find|[a-z][^ ,]* was not found)", out)
         or re.search(r"Could not resolve dependencies for project \S+: (\S+) was not found", out))
    if not m:
        print("resolved" if code == 0 else out[-3000:])
        break
    open(POM, "w").write(exclude([x.strip() for x in m.group(1).split(", ")], p, open("target/deps-tree.txt").read()))
