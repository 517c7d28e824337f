#!/usr/bin/env python3
"""The resource step (module build/res): aapt2 links src/main/res and the AARs' res into
resources.ap_ for Robolectric, keeping every id of the hand-kept R.java files under src/main/java
(aapt2 --stable-ids), and writes the R classes the sources lack.

usage: build-res.py ROOT AAPT2 ANDROID_ALL AAR_DIR OUT
  AAR_DIR: the unpacked AARs (build/android-libs/target/aar/<group.artifact>/)
  OUT: build/res/target; writes res-build/resources.ap_, gen/ (R sources) and
       classes/com/android/tools/test_config.properties.
The aapt2 of Maven Central is an x86-64 binary: on other machines it runs through qemu-x86_64.
Library R classes: aapt2 writes one R of the whole table; it is renamed aapt.generated.R and each
library package gets a small R whose nested classes extend it (a library's bytecode then finds the
inherited fields). Packages with a hand-kept R.java keep theirs."""
import hashlib, os, platform, re, shutil, subprocess, sys, xml.etree.ElementTree as ET

ROOT, AAPT2, ANDROID_ALL, AAR_DIR, OUT = sys.argv[1:6]
SRC = os.path.join(ROOT, "src/main/java")
RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
ASSETS = os.path.join(ROOT, "src/main/assets")
APP_PACKAGE = "ca.renbedor.app"
# packages whose R the sources import and no AAR or hand-kept R.java gives
EXTRA_PACKAGES = ["com.garmelia.android.rulesofgolf.common", "com.dranotix.tickets"]
CACHE = os.path.expanduser("~/.cache/aapt2-flat")
B = os.path.join(OUT, "res-build")
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def aapt2(*args):
    cmd = [AAPT2, *args]
    if platform.machine() not in ("x86_64", "AMD64"):
        cmd = ["qemu-x86_64", "-L", "/usr/x86_64-linux-gnu", *cmd]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(f"aapt2 {args[0]} failed")
    return r.stdout


def hand_r_files():
    for d, _, files in os.walk(SRC):
        if "R.java" in files:
            p = os.path.join(d, "R.java")
            pkg = re.search(r"^package ([\w.]+);", open(p).read(), re.M).group(1)
            yield pkg, p


def parse_r(path):
    """{(type, field): int} of the int fields of an R.java (styleable arrays left out)."""
    out, typ = {}, None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"class (\w+)\s*\{", line)
        if m and m.group(1) != "R":
            typ = m.group(1)
            continue
        m = re.search(r"static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if m and typ and typ != "styleable":
            out[(typ, m.group(1))] = int(m.group(2), 0)
    return out


def resource_names(res_dirs):
    """{(type, field name): resource name} of what the res folders declare."""
    names = {}
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for sub in os.listdir(res):
            typ = sub.split("-")[0]
            folder = os.path.join(res, sub)
            for f in os.listdir(folder):
                if typ != "values":
                    n = f.split(".")[0]
                    names[(typ, n)] = n
                    if f.endswith(".xml") and typ in ("layout", "menu", "navigation", "xml", "drawable"):
                        for m in re.finditer(r'"@\+id/([\w.]+)"', open(os.path.join(folder, f), errors="ignore").read()):
                            names[("id", m.group(1).replace(".", "_"))] = m.group(1)
                    continue
                try:
                    root = ET.parse(os.path.join(folder, f)).getroot()
                except ET.ParseError:
                    continue
                for el in root.iter():
                    n, t = el.get("name"), el.tag
                    if not n or t == "resources":
                        continue
                    if t == "item" and el.get("type"):
                        t = el.get("type")
                    t = {"declare-styleable": None, "string-array": "array", "integer-array": "array",
                         "eat-comment": None, "public": None, "enum": "id", "flag": "id"}.get(t, t)
                    if t is None or n.startswith("android:"):
                        continue
                    names[(t, n.replace(".", "_"))] = n
    return names


def compile_flat(res_dir, name, cache):
    if not os.path.isdir(res_dir) or not any(os.scandir(res_dir)):
        return None
    if cache:
        h = hashlib.sha1()
        for d, _, files in sorted(os.walk(res_dir)):
            for f in sorted(files):
                h.update(f.encode())
                h.update(open(os.path.join(d, f), "rb").read())
        out = os.path.join(CACHE, f"{name}-{h.hexdigest()}.zip")
        if os.path.exists(out):
            return out
        os.makedirs(CACHE, exist_ok=True)
    else:
        out = os.path.join(B, "flat", name + ".zip")
        os.makedirs(os.path.dirname(out), exist_ok=True)
    tmp = out + ".tmp"
    aapt2("compile", "--dir", res_dir, "-o", tmp)
    os.replace(tmp, out)
    return out


def main():
    shutil.rmtree(B, ignore_errors=True)
    os.makedirs(B)
    aars = sorted(d for d in os.listdir(AAR_DIR) if os.path.isdir(os.path.join(AAR_DIR, d, "res")))
    lib_packages = set()
    for d in os.listdir(AAR_DIR):
        m = os.path.join(AAR_DIR, d, "AndroidManifest.xml")
        if os.path.exists(m):
            lib_packages.add(ET.parse(m).getroot().get("package"))
    flats = [f for f in (compile_flat(os.path.join(AAR_DIR, a, "res"), a, True) for a in aars) if f]
    app_flat = compile_flat(RES, "app", False)

    hand = dict(hand_r_files())
    names = resource_names([RES] + [os.path.join(AAR_DIR, a, "res") for a in aars])
    stable, skipped, seen = [], 0, {}
    for pkg, path in sorted(hand.items()):
        for (typ, field), val in sorted(parse_r(path).items()):
            n = names.get((typ, field))
            if n is None:
                skipped += 1
                continue
            if seen.setdefault((typ, n), val) != val:
                sys.exit(f"hand-kept R files disagree on {typ}/{n}")
            stable.append(f"{APP_PACKAGE}:{typ}/{n} = 0x{val:08x}")
    with open(os.path.join(B, "stable-ids.txt"), "w") as f:
        f.write("\n".join(sorted(set(stable))) + "\n")

    gen = os.path.join(B, "aapt-java")
    args = ["link", "-o", os.path.join(B, "resources.ap_"), "-I", ANDROID_ALL, "--manifest", MANIFEST,
            "--auto-add-overlay", "--no-version-vectors", "--stable-ids", os.path.join(B, "stable-ids.txt"),
            "--java", gen]
    if os.path.isdir(ASSETS):
        args += ["-A", ASSETS]
    for fl in flats + ([app_flat] if app_flat else []):
        args += ["-R", fl]
    aapt2(*args)

    # every hand-kept id must have come out unchanged
    full = parse_r(os.path.join(gen, *APP_PACKAGE.split("."), "R.java"))
    bad = [f"{t}.{n}: {v:#x} != {full.get((t, n), 0):#x}" for p in hand.values()
           for (t, n), v in parse_r(p).items() if (t, n) in full and full[(t, n)] != v]
    if bad:
        sys.exit("aapt2 changed hand-kept ids:\n" + "\n".join(bad[:50]))
    kept = sum(1 for p in hand.values() for k in parse_r(p) if k in full)
    total = sum(len(parse_r(p)) for p in hand.values())
    print(f"build-res: {kept} of {total} hand-kept ids stand in the table, all unchanged")

    # aapt.generated.R (the whole table) and one R a library package, extending it
    java = os.path.join(OUT, "gen")
    shutil.rmtree(java, ignore_errors=True)
    text = open(os.path.join(gen, *APP_PACKAGE.split("."), "R.java"), encoding="utf-8").read()
    text = re.sub(r"/\*\*.*?\*/", "", text, flags=re.S)
    text = text.replace(f"package {APP_PACKAGE};", "package aapt.generated;")
    text = re.sub(r"public static final class (\w+)", r"public static class \1", text)
    text = text.replace("public final class R", "public class R")
    os.makedirs(os.path.join(java, "aapt/generated"))
    open(os.path.join(java, "aapt/generated/R.java"), "w").write(text)
    types = re.findall(r"public static class (\w+) \{", text)
    for pkg in sorted((lib_packages | set(EXTRA_PACKAGES)) - set(hand) - {APP_PACKAGE, None}):
        d = os.path.join(java, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join(f"  public static final class {t} extends aapt.generated.R.{t} {{}}\n" for t in types)
        open(os.path.join(d, "R.java"), "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")

    props = os.path.join(OUT, "classes/com/android/tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n"
                f"android_resource_apk={os.path.join(B, 'resources.ap_')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


main()
