#!/usr/bin/env python3
"""Flat dependency closure of Android libraries, read from their POMs (Maven's own resolution
fails on AndroidX POMs: exact ranges of absent versions, AARs without <type>).

usage: aar-closure.py BASE EXTRA > out   BASE: g:a:v:type lines already resolved together (kept as
they are, their versions win); EXTRA: g:a:v roots to add with what they need.
An artifact of a group that BASE has is taken to be covered by BASE (one version a group).
Prints BASE plus the added artifacts, one g:a:v:type a line, the highest version of each."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
SKIP = {"org.jetbrains.kotlin:kotlin-stdlib", "org.jetbrains.kotlin:kotlin-stdlib-jdk7",
        "org.jetbrains.kotlin:kotlin-stdlib-jdk8", "org.jetbrains.kotlin:kotlin-stdlib-common"}


def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"


def fetch(g, a, v, kind="pom"):
    p = pom_path(g, a, v)
    if kind == "pom" and os.path.exists(p):
        return p
    subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:{kind}", "-Dtransitive=false"],
                   capture_output=True)
    return p if os.path.exists(p) else None


def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r"[.\-]", v)]


def deps(g, a, v):
    p = fetch(g, a, v)
    if not p:
        return None, []
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    root = ET.parse(p).getroot()
    pack = (root.findtext("m:packaging", "jar", ns) or "jar").strip()
    out = []
    for d in root.findall("m:dependencies/m:dependency", ns):
        scope = d.findtext("m:scope", "compile", ns)
        if scope in ("test", "provided", "system") or d.findtext("m:optional", "false", ns) == "true":
            continue
        dv = (d.findtext("m:version", "", ns) or "").strip().strip("[]()")
        out.append((d.findtext("m:groupId", "", ns), d.findtext("m:artifactId", "", ns), dv.split(",")[0]))
    return pack, out


base = {}
for line in open(sys.argv[1]):
    if line.strip() and not line.startswith("#"):
        g, a, v, t = line.strip().split(":")
        base[f"{g}:{a}"] = (v, t)
base_groups = {k.split(":")[0] for k in base}
chosen = {}
todo = [tuple(l.strip().split(":")) for l in open(sys.argv[2]) if l.strip() and not l.startswith("#")]
while todo:
    g, a, v = todo.pop()
    key = f"{g}:{a}"
    if key in SKIP or key in base or g in base_groups or not v or "$" in v:
        continue
    if key in chosen and vkey(chosen[key][0]) >= vkey(v):
        continue
    pack, ds = deps(g, a, v)
    if pack is None:
        print(f"# not found: {g}:{a}:{v}", file=sys.stderr)
        continue
    chosen[key] = (v, "aar" if pack == "aar" else "jar")
    todo.extend(ds)
for k, (v, t) in sorted({**base, **chosen}.items()):
    print(f"{k}:{v}:{t}")
