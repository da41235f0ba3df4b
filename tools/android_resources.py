#!/usr/bin/env python3
"""Build step that the Android Gradle plugin would do, for Maven (run by exec-maven-plugin).

Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}: their classes go
to target/classes (test-only ones to target/test-classes). Then Debian's aapt makes R for the app
and the libraries into target/generated-sources/r and the resources apk target/resources.ap_,
which Robolectric finds through com/android/tools/test_config.properties.

Usage: android_resources.py <basedir> <build directory>"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def unpack_classes(aar, out):
    """Expands the AAR's classes.jar and libs/*.jar into the class folder out."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(target, "aar", "jar.tmp")
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    j.extractall(out, [n for n in j.namelist() if not n.startswith("META-INF")])


def fix_values(res):
    """Rewrites what aapt v1 rejects in newer libraries' values: <id name=".."/> and a format on
    a framework attr that a styleable declares again."""
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            text = open(path, encoding="utf-8").read()
            fixed = re.sub(r"<id name=", '<item type="id" name=', text)
            fixed = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", fixed)
            fixed = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r"\1", fixed)
            if fixed != text:
                open(path, "w", encoding="utf-8").write(fixed)


def lstar_apk():
    """A tiny package "android" with the API 31 attr lStar (its real id), which core 1.7+ uses and
    Debian's API 29 framework-res lacks."""
    src = os.path.join(target, "lstar")
    os.makedirs(os.path.join(src, "res", "values"), exist_ok=True)
    open(os.path.join(src, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    open(os.path.join(src, "res", "values", "attrs.xml"), "w").write(
        '<resources><attr name="lStar" format="float"/>'
        '<public type="attr" name="lStar" id="0x01010647"/></resources>')
    apk = os.path.join(src, "lstar.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(src, "AndroidManifest.xml"),
                    "-S", os.path.join(src, "res"), "-I", FRAMEWORK, "-F", apk],
                   check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return apk


inputs = [os.path.join(d, n) for folder in (os.path.join(base, "src/main/res"), os.path.join(base, "src/main/assets"),
                                            os.path.join(target, "aar", "main"), os.path.join(target, "aar", "test"))
          for d, _, names in os.walk(folder) for n in names]
stamp = os.path.join(target, "resources.ap_")
if os.path.exists(stamp) and all(os.path.getmtime(i) <= os.path.getmtime(stamp)
                                 for i in inputs + [os.path.join(base, "src/main/AndroidManifest.xml")]):
    sys.exit(0)  # Nothing changed since the last run.
shutil.rmtree(os.path.join(target, "aar", "x"), ignore_errors=True)
main_dir, test_dir = os.path.join(target, "aar", "main"), os.path.join(target, "aar", "test")
main_aars = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
res_args, packages = [], []
for aar in main_aars:
    unpack_classes(os.path.join(main_dir, aar), os.path.join(target, "classes"))
    out = os.path.join(target, "aar", "x", aar[:-4])
    with zipfile.ZipFile(os.path.join(main_dir, aar)) as z:
        z.extractall(out, [n for n in z.namelist() if n.startswith("res/") or n in ("AndroidManifest.xml", "R.txt")])
    if os.path.isdir(os.path.join(out, "res")):
        fix_values(os.path.join(out, "res"))
        res_args += ["-S", os.path.join(out, "res")]
    r_txt = os.path.join(out, "R.txt")
    if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
        packages.append(ET.parse(os.path.join(out, "AndroidManifest.xml")).getroot().get("package"))
for aar in sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []:
    if aar not in main_aars:
        unpack_classes(os.path.join(test_dir, aar), os.path.join(target, "test-classes"))

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
apk = os.path.join(target, "resources.ap_")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(base, "src", "main", "res")] + res_args + \
          ["--extra-packages", ":".join(sorted(set(packages))), "-I", FRAMEWORK, "-I", lstar_apk(),
           "-J", gen, "-F", apk]
if os.path.isdir(os.path.join(base, "src", "main", "assets")):
    command += ["-A", os.path.join(base, "src", "main", "assets")]
subprocess.run(command, check=True)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.elnomex.valobox\n"
            % (manifest, apk))
