#!/usr/bin/env python3
"""Links src/main/java, less the paths listed in build/excluded-sources.txt, and each library
folder of stubs/ (stubs/<library>/<package path>/...) into one folder that the build compiles: the
compilers take folders, not exclusion lists, and kotlinc finds Java sources by their package path
below a source root.

usage: select-sources.py ROOT OUT [--tests]   (--tests: src/test/java, less the list, instead)
build/excluded-sources.txt: one path (relative to ROOT) or glob a line; '**' spans folders;
'#' starts a comment. The folder OUT is made anew to match on each run."""
import os, re, sys

root, out = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
tests = "--tests" in sys.argv[3:]
src = os.path.join(root, "src/test/java" if tests else "src/main/java")


def patterns():
    path = os.path.join(root, "build/excluded-sources.txt")
    for line in open(path, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            yield line


def glob_re(p):
    rx = re.escape(p).replace(r"\*\*", "\0").replace(r"\*", "[^/]*").replace(r"\?", "[^/]").replace("\0", ".*")
    return re.compile(rx + "$")


exact, globs = set(), []
for p in patterns():
    if any(c in p for c in "*?["):
        globs.append(glob_re(p))
    else:
        exact.add(p.rstrip("/"))


def excluded(rel):
    if rel in exact or any(rel.startswith(e + "/") for e in exact if not e.endswith((".kt", ".java"))):
        return True
    return any(g.match(rel) for g in globs)


wanted = {}
os.makedirs(out, exist_ok=True)
for d, _, files in os.walk(src):
    for f in files:
        if f.endswith((".kt", ".java")):
            rel = os.path.relpath(os.path.join(d, f), root)
            if not excluded(rel):
                wanted[os.path.relpath(os.path.join(d, f), src)] = os.path.join(d, f)
stubs = os.path.join(root, "stubs")
for lib in sorted(os.listdir(stubs)) if os.path.isdir(stubs) and not tests else []:
    for d, _, files in os.walk(os.path.join(stubs, lib)):
        for f in files:
            if f.endswith((".kt", ".java")) and not excluded(os.path.relpath(os.path.join(d, f), root)):
                rel = os.path.relpath(os.path.join(d, f), os.path.join(stubs, lib))
                if rel in wanted:
                    sys.exit(f"select-sources: stubs/{lib}/{rel} stands in src/main/java or another stub too")
                wanted[rel] = os.path.join(d, f)

have = set()
for d, _, files in os.walk(out):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), out)
        if rel in wanted and os.readlink(os.path.join(d, f)) == wanted[rel]:
            have.add(rel)
        else:
            os.remove(os.path.join(d, f))
for rel in wanted.keys() - have:
    dst = os.path.join(out, rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    os.symlink(wanted[rel], dst)
for d, dirs, files in os.walk(out, topdown=False):
    if d != out and not os.listdir(d):
        os.rmdir(d)
print(f"select-sources: {len(wanted)} files in the build")
