#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. target/active-src: src/main/java and the stand-ins in stubs/.
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar go to
   target/classes (test AARs to target/test-classes); res/ is rewritten where Debian's aapt (v1) rejects it.
3. Runs aapt over src/main/res and the libraries' res: target/resources.ap_ for Robolectric and the app's R.
4. Writes an R for every other package whose R a library or the code uses, its nested classes extending the app's.
"""
import os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = sys.argv[1]
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
SRC = os.path.join(BASE, "src", "main", "java")
STUBS = os.path.join(BASE, "stubs")
ACTIVE = os.path.join(T, "active-src")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def copy_sources():
    shutil.rmtree(ACTIVE, ignore_errors=True)
    for top in (SRC, STUBS):
        for root, _, files in os.walk(top):
            for name in files:
                full = os.path.join(root, name)
                dest = os.path.join(ACTIVE, os.path.relpath(full, top))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(full, dest)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = text.replace('name="android:lStar"', 'name="android_lStar" format="float"')
    return text


def unpack(aar, out_dir, classes_dir):
    name = os.path.splitext(os.path.basename(aar))[0]
    dest = os.path.join(out_dir, name)
    if not os.path.isdir(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.startswith("META-INF/") or member.endswith(".kotlin_module"):
                            z.extract(member, classes_dir)
        res = os.path.join(dest, "res")
        if os.path.isdir(res):
            rewrite_res(res)
    return dest


def rewrite_res(res):
    macros = {}
    for folder in list(os.listdir(res)):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(res, folder)):
                p = os.path.join(res, folder, f)
                text = open(p, encoding="utf-8").read()
                for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[n] = v.strip()
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                open(p, "w", encoding="utf-8").write(fix_values(text))
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            p = os.path.join(res, folder, f)
            if not f.endswith(".xml"):
                continue
            text = open(p, encoding="utf-8").read()
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
            if folder.startswith("layout"):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def manifest_package(dest):
    path = os.path.join(dest, "AndroidManifest.xml")
    if os.path.exists(path):
        m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
        if m:
            return m.group(1)
    return None


def code_packages():
    found = set()
    for root, _, files in os.walk(ACTIVE):
        for name in files:
            if not name.endswith((".java", ".kt")) or name == "R.java":
                continue
            text = open(os.path.join(root, name), encoding="utf-8").read()
            imports = re.findall(r"^import\s+([\w.]+)\.R\b", text, re.M)
            found.update(imports)
            # Fully qualified uses such as com.example.R.id.x name their package too (android.R excluded).
            found.update(q for q in re.findall(r"(?<![\w.])((?:[a-z]\w*\.)+[a-z]\w*)\.R\.[a-z]+\.\w", text)
                         if q != "android")
            if not imports and re.search(r"(?<![\w.])R\.[a-z]+\.\w", text):
                m = re.search(r"^package\s+([\w.]+)", text, re.M)
                if m:
                    found.add(m.group(1))
    return found


def main():
    copy_sources()
    main_aars = sorted(os.listdir(os.path.join(T, "aars", "main")))
    all_aars = sorted(os.listdir(os.path.join(T, "aars", "all")))
    classes = os.path.join(T, "classes")
    test_classes = os.path.join(T, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    packages = set()
    res_dirs = []
    for a in main_aars:
        dest = unpack(os.path.join(T, "aars", "main", a), os.path.join(T, "aar"), classes)
        packages.add(manifest_package(dest))
        if os.path.isdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
    for a in all_aars:
        if a not in main_aars:
            unpack(os.path.join(T, "aars", "all", a), os.path.join(T, "aar-test"), test_classes)

    gen = os.path.join(T, "r-gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(BASE, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-J", gen, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)

    app_r_path = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    app_r = open(app_r_path, encoding="utf-8").read().replace("public static final class", "public static class")
    dest = os.path.join(ACTIVE, *APP_PACKAGE.split("."), "R.java")
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    open(dest, "w", encoding="utf-8").write(app_r)
    kinds = re.findall(r"public static class (\w+)", app_r)

    own = set()
    for root, _, files in os.walk(SRC):
        if "R.java" in files:
            own.add(os.path.relpath(root, SRC).replace(os.sep, "."))
    packages |= code_packages()
    for pkg in sorted(p for p in packages if p and p != APP_PACKAGE and p not in own):
        body = "".join(f"    public static final class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        path = os.path.join(ACTIVE, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w", encoding="utf-8") as f:
            f.write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")


if __name__ == "__main__":
    main()
