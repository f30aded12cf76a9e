#!/usr/bin/env python3
"""Unpacks the AAR libraries that `mvn -Dprep initialize` copied to target/aar/files.new.

Writes target/aar/classes.jar (every AAR's classes.jar and libs/*.jar merged; where two AARs hold
the same class, the Kotlin-multiplatform "-android" artifact wins over the old single one),
target/aar/res/<aar>/ (its res/, turned into forms that Debian's aapt v1 reads) and
target/aar/libs.txt (one line per AAR with resources: package, R.txt path, res path).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
AAR = os.path.join(ROOT, "target", "aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def framework_attrs():
    """Names of the android: attributes that aapt's framework (API 29) knows."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r" android:attr/([A-Za-z0-9_]+):", out))


def sanitize_values(text, attrs, macros):
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<overlayable\b.*?</overlayable>", "", text, flags=re.S)
    # Style items and styleable attrs that name framework attributes newer than API 29.
    text = re.sub(r"<item\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)",
                  lambda m: m.group(0) if m.group(1) in attrs else "", text, flags=re.S)
    text = re.sub(r"<attr\s+([^>]*?)name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</attr>)",
                  lambda m: f'<attr name="android:{m.group(2)}"/>' if m.group(2) in attrs else "", text, flags=re.S)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe_attrs, text, flags=re.S)
    return sub_macros(text, macros)


def dedupe_attrs(m):
    """Drops an attr that a declare-styleable names twice (aapt v1 refuses that)."""
    seen = set()

    def once(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r"<attr\s+[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", once, m.group(0), flags=re.S)


def sub_macros(text, macros):
    return re.sub(r"[@?]macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)


def sanitize_xml(text, attrs, macros):
    text = re.sub(r"\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"",
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)
    text = text.replace('"@id/', '"@+id/')  # aapt v1 wants an id declared before its use
    return sub_macros(text, macros)


def unpack_res(zf, name, dest, attrs):
    files = [n for n in zf.namelist() if n.startswith("res/") and not n.endswith("/")]
    macros = {}
    for n in files:
        if n.startswith("res/values") and n.endswith(".xml"):
            for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", zf.read(n).decode("utf-8"), re.S):
                macros[m.group(1)] = m.group(2).strip()
    for n in files:
        folder = n.split("/")[1]
        v = re.search(r"-v(\d+)(-|$)", folder)
        if v and int(v.group(1)) > 29:
            continue
        out = os.path.join(dest, n[4:])
        os.makedirs(os.path.dirname(out), exist_ok=True)
        data = zf.read(n)
        if n.endswith(".xml"):
            text = data.decode("utf-8")
            text = sanitize_values(text, attrs, macros) if folder.startswith("values") else sanitize_xml(text, attrs, macros)
            data = text.encode("utf-8")
        with open(out, "wb") as f:
            f.write(data)


def main():
    if os.path.isdir(os.path.join(AAR, "files.new")):  # this run's copy replaces the last one
        shutil.rmtree(os.path.join(AAR, "files"), ignore_errors=True)
        os.rename(os.path.join(AAR, "files.new"), os.path.join(AAR, "files"))
    files = sorted(os.listdir(os.path.join(AAR, "files")))
    # -android (multiplatform) artifacts first, so that their classes win over stale copies.
    files.sort(key=lambda f: (0 if re.search(r"-android-\d", f) else 1, f))
    attrs = framework_attrs()
    shutil.rmtree(os.path.join(AAR, "res"), ignore_errors=True)
    seen = set()
    libs = []
    with zipfile.ZipFile(os.path.join(AAR, "classes.jar.tmp"), "w", zipfile.ZIP_DEFLATED) as merged:
        for f in files:
            name = f[:-4]
            with zipfile.ZipFile(os.path.join(AAR, "files", f)) as zf:
                names = zf.namelist()
                jars = [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
                for j in jars:
                    with zf.open(j) as raw, zipfile.ZipFile(raw) as inner:
                        for e in inner.infolist():
                            if e.is_dir() or e.filename in seen or e.filename.endswith("MANIFEST.MF"):
                                continue
                            seen.add(e.filename)
                            merged.writestr(e.filename, inner.read(e))
                manifest = zf.read("AndroidManifest.xml").decode("utf-8")
                package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
                rtxt = zf.read("R.txt").decode("utf-8") if "R.txt" in names else ""
                if rtxt.strip():
                    dest = os.path.join(AAR, "res", name)
                    unpack_res(zf, name, dest, attrs)
                    os.makedirs(dest, exist_ok=True)
                    with open(os.path.join(dest, "..", name + ".R.txt"), "w") as out:
                        out.write(rtxt)
                    libs.append(f"{package} {name}")
    os.replace(os.path.join(AAR, "classes.jar.tmp"), os.path.join(AAR, "classes.jar"))
    with open(os.path.join(AAR, "libs.txt"), "w") as out:
        out.write("\n".join(libs) + "\n")
    print(f"aar.py: {len(files)} AARs, {len(seen)} entries, {len(libs)} with resources")


if __name__ == "__main__":
    sys.exit(main())
