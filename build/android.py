"""Android build steps Maven has no plugin for: unpack the AARs, run Debian's aapt, write Robolectric's config.

Usage: android.py <target dir> <R package> <framework-res.apk>
- Each AAR's classes.jar and libs/*.jar go into target/classes (test-only AARs into target/test-classes),
  where kotlinc, javac and Surefire already look; its res/ is copied for aapt, with the aapt2-only forms
  that aapt v1 rejects rewritten.
- aapt makes R.java for the app package and for every AAR package (same ids), and target/resources.ap_.
- target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

target, r_package, framework = os.path.abspath(sys.argv[1]), sys.argv[2], sys.argv[3]
root = os.path.dirname(target)
EXTRA_PACKAGES = ["com.sollalor.submodule", "com.aemerse.iap"]


def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith(".class"):
                jar.extract(name, dest)


def fix_res(res_dir):
    for folder, _, files in os.walk(res_dir):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(folder, f)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            if os.path.basename(folder).startswith("layout"):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)



def newest(*paths):
    return max(os.path.getmtime(os.path.join(d, f)) for p in paths for d, _, fs in os.walk(p) for f in fs)


apk = os.path.join(target, "resources.ap_")
if os.path.exists(apk) and os.path.getmtime(apk) > max(newest(os.path.join(root, "src/main"), os.path.join(target, "aars")),
                                                       os.path.getmtime(__file__)):
    sys.exit(0)  # up to date: the classes, R and the resource APK are already there

main_aars = set(os.listdir(os.path.join(target, "aars", "main")))
res_dirs, packages = [], []
for aar in sorted(os.listdir(os.path.join(target, "aars", "test"))):
    dest = os.path.join(target, "classes" if aar in main_aars else "test-classes")
    with zipfile.ZipFile(os.path.join(target, "aars", "test", aar)) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                unpack_jar(z.read(name), dest)
        if aar not in main_aars:
            continue
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if any(n.startswith("res/") and not n.endswith("/") for n in z.namelist()):
            out = os.path.join(target, "aar-res", aar[:-4])
            shutil.rmtree(out, ignore_errors=True)
            for name in z.namelist():
                if name.startswith("res/"):
                    z.extract(name, out)
            fix_res(os.path.join(out, "res"))
            res_dirs.append(os.path.join(out, "res"))

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
extra = sorted(set(packages + EXTRA_PACKAGES) - {r_package})
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-I", framework,
       "-S", os.path.join(root, "src/main/res")]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-A", os.path.join(root, "src/main/assets"), "-J", gen, "--custom-package", r_package,
        "--extra-packages", ":".join(extra), "-F", apk]
subprocess.run(cmd, check=True)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % os.path.join(root, "src/main/AndroidManifest.xml"))
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_custom_package=%s\n" % r_package)
