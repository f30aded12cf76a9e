#!/usr/bin/env python3
"""Runs before the compile (exec-maven-plugin, generate-sources).

1. Links the sources that build.list names (and the lists in $EXTRA_LIST, colon-separated, for a
   trial build) into <build dir>/src-list (a line names a folder or file; a line "-path" leaves
   that path out; "#" starts a comment).
2. Compiles src/main/res with the AARs' res/ (tools/aar.py) by Debian's aapt into
   target/resources.ap_, and writes R: in full for this app's package and every other R package
   its listed sources import, and for each library only the names of its own R.txt.
3. Writes Robolectric's test_config.properties (assets: src/main/assets with the AARs' assets/).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target")
AAR = os.path.join(ROOT, "target", "aar")
APP = "ru.torronor.torronor.megafon"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def read_list(path):
    inc, exc = [], []
    for line in open(path):
        line = line.split("#", 1)[0].strip()
        if line:
            (exc if line.startswith("-") else inc).append(os.path.normpath(line.lstrip("-").strip()))
    return inc, exc


def list_files(inc, exc):
    files = []
    for p in inc:
        full = os.path.join(ROOT, p)
        walk = [(os.path.dirname(full), [], [os.path.basename(full)])] if os.path.isfile(full) else os.walk(full)
        for d, _, names in walk:
            for n in names:
                rel = os.path.relpath(os.path.join(d, n), ROOT)
                if n.endswith((".kt", ".java")) and not any(rel == e or rel.startswith(e + "/") for e in exc):
                    files.append(rel)
    return files


def link_sources():
    files = list_files(*read_list(os.path.join(ROOT, "build.list")))
    for extra in (l for l in os.environ.get("EXTRA_LIST", "").split(":") if l):
        files += list_files(*read_list(extra))  # a trial list may name what build.list leaves out
    files = sorted(set(files))
    dest = os.path.join(T, "src-list")
    shutil.rmtree(dest, ignore_errors=True)
    for rel in files:
        out = os.path.join(dest, rel.split("src/main/java/", 1)[-1])
        os.makedirs(os.path.dirname(out), exist_ok=True)
        os.symlink(os.path.join(ROOT, rel), out)
    return [os.path.join(ROOT, f) for f in files]


def r_packages(files, lib_packages):
    found = set()
    for f in files:
        text = open(f, encoding="utf-8", errors="replace").read()
        found.update(re.findall(r"^import\s+([a-z0-9_.]+)\.R(?:\.[a-z]+)?\s*;?\s*$", text, re.M))
        found.update(re.findall(r"\b([a-z][a-z0-9_]*(?:\.[a-z0-9_]+)+)\.R\.[a-z]+\.", text))
    return sorted(p for p in found if p != APP and p not in lib_packages)


def parse_rtxt(path):
    values = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return values


def write_lib_r(package, rtxt, app):
    classes = {}
    for (kind, name), (jtype, value) in parse_rtxt(rtxt).items():
        jtype, value = app.get((kind, name), (jtype, value))
        if jtype == "int[]":
            value = "{ " + value.strip("{} ") + " }"
        classes.setdefault(kind, []).append(f"    public static final {jtype} {name} = {value};")
    out = os.path.join(T, "generated-sources", "r", *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for kind, lines in sorted(classes.items()):
            f.write(f"  public static final class {kind} {{\n" + "\n".join(lines) + "\n  }\n")
        f.write("}\n")


def without_broken(cmd):
    """Goes on without the resource files that aapt refuses, naming each (a part whose layouts wait
    for another part's resources); the code that uses them then fails to compile, not the build."""
    res = os.path.join(ROOT, "src/main/res")
    copy = os.path.join(T, "res-kept")
    shutil.rmtree(copy, ignore_errors=True)
    shutil.copytree(res, copy)
    cmd = [copy if c == res else c for c in cmd]
    for _ in range(30):
        r = subprocess.run(cmd, capture_output=True, text=True)
        broken = {m for m in re.findall(r"^(" + re.escape(copy) + r"/[^:]+):", r.stderr, re.M)}
        if not r.returncode or not broken:
            return r
        for f in broken:
            print("res.py: WARNING: leaves out " + os.path.relpath(f, copy) + " (aapt refuses it)")
            os.remove(f)
    return r


def merge_assets():
    """src/main/assets and the libraries' assets/ (as Android's asset merge) in <build dir>/assets."""
    out = os.path.join(T, "assets")
    shutil.rmtree(out, ignore_errors=True)
    own = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(own):
        shutil.copytree(own, out)
    files = os.path.join(AAR, "files")
    for name in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        if name.endswith(".aar"):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                for e in z.namelist():
                    if e.startswith("assets/") and not e.endswith("/") and not os.path.exists(os.path.join(out, e[7:])):
                        z.extract(e, T)
    return out


def main():
    files = link_sources()
    libs = [l.split() for l in open(os.path.join(AAR, "libs.txt")) if l.strip()]
    lib_packages = {p for p, _ in libs}
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src/main/res")]
    for _, name in libs:
        cmd += ["-S", os.path.join(AAR, "res", name)]
    assets = merge_assets()
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    extra = r_packages(files, lib_packages)
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    cmd += ["-J", gen, "--output-text-symbols", T, "-F", os.path.join(T, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        r = without_broken(cmd)
    if r.returncode:
        sys.stderr.write(r.stderr)
        return 1
    app = parse_rtxt(os.path.join(T, "R.txt"))
    for package, name in libs:
        if package != APP and package not in extra:
            write_lib_r(package, os.path.join(AAR, "res", name + ".R.txt"), app)
    conf = os.path.join(T, "generated-test-resources", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                f"android_merged_assets={assets}\n"
                f"android_resource_apk={T}/resources.ap_\n"
                f"android_custom_package={APP}\n")
    print(f"res.py: {len(files)} sources, R for {APP} and {len(extra)} more packages, {len(libs)} libraries")


if __name__ == "__main__":
    sys.exit(main())
