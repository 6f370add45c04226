#!/usr/bin/env python3
"""Unpacks the AARs that Maven resolved and makes R and the resource table with Debian's aapt.

Maven calls it with two class paths: the AARs of the app (runtime scope) and of the tests (test
scope). Each AAR's classes go to target/classes (test-only AARs to target/test-classes); the app's
res and the AARs' res, rewritten where Debian's aapt rejects them, go into one aapt run that writes
target/generated-sources/r and target/resources.ap_.
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(aar, dest):
    for name in aar.namelist():
        if name != "classes.jar" and not (name.startswith("libs/") and name.endswith(".jar")):
            continue
        with zipfile.ZipFile(io.BytesIO(aar.read(name))) as jar:
            for entry in jar.infolist():
                meta = entry.filename.startswith("META-INF/")
                if entry.is_dir() or (meta and not entry.filename.endswith(".kotlin_module")):
                    continue
                jar.extract(entry, dest)


def rewrite_res(aar, dest):
    files = {}
    for name in aar.namelist():
        if not name.startswith("res/") or name.endswith("/"):
            continue
        folder = name.split("/")[1]
        version = re.search(r"-v(\d+)$", folder)
        if version and int(version.group(1)) > 29:
            continue
        files[name] = aar.read(name)
    macros = {}
    for name, data in files.items():
        if name.endswith(".xml") and "/values" in name:
            for key, value in re.findall(rb'<macro name="([^"]+)">([^<]*)</macro>', data):
                macros[key] = value
    for name, data in files.items():
        if name.endswith(".xml"):
            data = re.sub(rb"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], data)
            if "/values" in name:
                data = re.sub(rb'<macro name="[^"]+">[^<]*</macro>', b"", data)
                data = re.sub(rb"<id name=", b'<item type="id" name=', data)
                data = data.replace(b"</id>", b"</item>")
                data = re.sub(rb'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              rb'<item type="dimen" format="fraction" name="\1">\2</item>', data)
                data = re.sub(rb'(<attr name="android:[^"]+") format="[^"]*"', rb"\1", data)
                data = re.sub(rb'<attr format="[^"]*" (name="android:[^"]+")', rb"<attr \1", data)
                data = data.replace(b'<attr name="android:lStar"/>',
                                    b'<attr name="android_lStar" format="float"/>')
            else:
                data = data.replace(b'"@id/', b'"@+id/')
        path = os.path.join(dest, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as out:
            out.write(data)
    return os.path.join(dest, "res") if files else None


def main():
    app_aars = [p for p in sys.argv[1].split(os.pathsep) if p]
    test_aars = [p for p in sys.argv[2].split(os.pathsep) if p and p not in app_aars]
    work = os.path.join(TARGET, "aars")
    shutil.rmtree(work, ignore_errors=True)
    res_dirs, packages = [], []
    for index, path in enumerate(app_aars + test_aars):
        with zipfile.ZipFile(path) as aar:
            is_app = path in app_aars
            unpack_classes(aar, os.path.join(TARGET, "classes" if is_app else "test-classes"))
            if not is_app:
                continue
            manifest = aar.read("AndroidManifest.xml").decode("utf-8")
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            res = rewrite_res(aar, os.path.join(work, str(index)))
            if res:
                res_dirs.append(res)
    out = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
               "-S", os.path.join(ROOT, "src/main/res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-I", FRAMEWORK, "-J", out, "-F", os.path.join(TARGET, "resources.ap_"),
                "--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(command, check=True)
    for folder, _, names in os.walk(out):
        for name in names:
            path = os.path.join(folder, name)
            with open(path, encoding="utf-8") as source:
                text = source.read()
            text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
            with open(path, "w", encoding="utf-8") as source:
                source.write(text)


if __name__ == "__main__":
    main()
