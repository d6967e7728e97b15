#!/usr/bin/env python3
"""Build step run by the pom (generate-sources), from the repo root:
1. target/app-src: copy of src/main/java minus the files named in excluded-sources.txt
2. classes of every AAR (and its libs/*.jar) into target/classes (test-only AARs: target/test-classes)
3. library res copied to target/libres/<aar> with the rewrites aapt1 needs
4. aapt over src/main/res + every library's res -> target/generated-sources/r/.../R.java and target/app.ap_
   library R classes: same package as the AAR, one nested class per type of its R.txt, each
   extending the app's (so library code reads the ids that aapt gave the app)
5. target/test-classes/com/android/tools/test_config.properties for Robolectric
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID = 'http://schemas.android.com/apk/res/android'
AAPT = 'http://schemas.android.com/aapt'
for p, u in (('android', ANDROID), ('aapt', AAPT), ('app', 'http://schemas.android.com/apk/res-auto'),
             ('tools', 'http://schemas.android.com/tools')):
    ET.register_namespace(p, u)


def sources():
    dst = os.path.join(T, 'app-src')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree('src/main/java', dst)
    n = 0
    for line in open('excluded-sources.txt', encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        rel = os.path.relpath(line, 'src/main/java')
        f = os.path.join(dst, rel)
        if os.path.exists(f):
            os.remove(f)
            n += 1
        else:
            print('excluded-sources.txt: no such file:', line)
    print('prepare: %d files excluded' % n)


def unpack_classes(aar, z, out):
    for name in z.namelist():
        if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
            import io
            with zipfile.ZipFile(io.BytesIO(z.read(name))) as j:
                for e in j.namelist():
                    # a Kotlin library's META-INF/*.kotlin_module lists its top-level functions (bundleOf ...)
                    if (e.endswith('.class') and not e.startswith('META-INF/')) or e.endswith('.kotlin_module'):
                        j.extract(e, out)


def aars():
    """Unpacks AARs; returns [(name, res_dir or None, package, rtxt_path)] of main AARs."""
    main, test = os.path.join(T, 'aar/main'), os.path.join(T, 'aar/test')
    stamp = os.path.join(T, 'aar/unpacked.txt')
    names = sorted(os.listdir(main))
    tnames = sorted(set(os.listdir(test)) - set(names)) if os.path.isdir(test) else []
    key = '\n'.join(names + ['--'] + tnames)
    fresh = not (os.path.exists(stamp) and open(stamp).read() == key
                 and os.path.isdir(os.path.join(T, 'classes')))
    libs = []
    for n in names:
        d = os.path.join(T, 'libres', n[:-4])
        with zipfile.ZipFile(os.path.join(main, n)) as z:
            if fresh:
                unpack_classes(n, z, os.path.join(T, 'classes'))
                shutil.rmtree(d, ignore_errors=True)
                os.makedirs(d)
                for e in z.namelist():
                    if e.startswith('res/') or e in ('R.txt', 'AndroidManifest.xml'):
                        z.extract(e, d)
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
        res = os.path.join(d, 'res')
        libs.append((n, res if os.path.isdir(res) else None, pkg, os.path.join(d, 'R.txt')))
    if fresh:
        for n in tnames:
            with zipfile.ZipFile(os.path.join(test, n)) as z:
                unpack_classes(n, z, os.path.join(T, 'test-classes'))
        for _, res, _, _ in libs:
            if res:
                fix_res(res)
        open(stamp, 'w').write(key)
    return libs, fresh


# ---- aapt1 rewrites of library resources ----
def api_level(dirname):
    m = re.search(r'-v(\d+)$', dirname)
    return int(m.group(1)) if m else 0


def fix_res(res):
    # resources for API 31+ name framework attributes that the API 29 framework-res lacks
    for d in os.listdir(res):
        if api_level(d) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                p = os.path.join(res, d, f)
                s = open(p, encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
                    macros[m.group(1)] = m.group(2).strip()
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            s = o = open(p, encoding='utf-8').read()
            if d.startswith('values'):
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)">([^<]*)</id>', r'<item type="id" name="\1">\2</item>', s)
                s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
                s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
                s = re.sub(r'<declare-styleable.*?</declare-styleable>', fix_styleable, s, flags=re.S)
            if d.startswith('layout'):
                s = re.sub(r'"@id/', '"@+id/', s)
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)
            if 'aapt:attr' in s:
                extract_inline(res, d, f)


def fix_styleable(m):
    seen = set()

    def one(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        if name.startswith('android:'):
            return '<attr name="%s"/>' % name
        return a.group(0)
    return re.sub(r'<attr\b[^>]*?/>', one, m.group(0))


def extract_inline(res, d, f):
    p = os.path.join(res, d, f)
    tree = ET.parse(p)
    base, n = f[:-4], [0]

    def walk(el):
        for child in list(el):
            if child.tag == '{%s}attr' % AAPT:
                inner = list(child)[0]
                walk(inner)
                kind = 'animator' if inner.tag in ('objectAnimator', 'set', 'animator') else 'drawable'
                n[0] += 1
                name = '%s__inline_%d' % (base, n[0])
                os.makedirs(os.path.join(res, kind), exist_ok=True)
                ET.ElementTree(inner).write(os.path.join(res, kind, name + '.xml'), encoding='utf-8',
                                            xml_declaration=True)
                attr = child.get('name')
                ns, local = attr.split(':')
                el.set('{%s}%s' % (ANDROID if ns == 'android' else
                                   'http://schemas.android.com/apk/res-auto', local), '@%s/%s' % (kind, name))
                el.remove(child)
            else:
                walk(child)
    walk(tree.getroot())
    tree.write(p, encoding='utf-8', xml_declaration=True)


# ---- aapt ----
def aapt(libs):
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-J', gen,
           '-F', os.path.join(T, 'app.ap_'), '--output-text-symbols', T, '-S', 'src/main/res']
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    for _, res, _, _ in libs:
        if res:
            cmd += ['-S', res]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr + r.stdout)
        sys.exit('aapt failed')
    app_r = os.path.join(gen, 'tj/itservice/banking/R.java')
    s = open(app_r, encoding='utf-8').read()
    # nested classes open, so that library R classes can extend them
    s = s.replace('public static final class ', 'public static class ')
    open(app_r, 'w', encoding='utf-8').write(s)
    have = set(re.findall(r'public static class (\w+)', s))
    app = {}
    for line in open(os.path.join(T, 'R.txt'), encoding='utf-8'):
        parts = line.split()
        app[(parts[1], parts[2])] = parts[3]
    types, extra = {}, {}
    for _, _, pkg, rtxt in libs:
        if pkg == 'tj.itservice.banking' or not os.path.exists(rtxt):
            continue
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split()
            if len(parts) < 3:
                continue
            types.setdefault(pkg, set()).add(parts[1])
            # an index for a framework attribute that API 29 lacks (android:lStar): the library's own attr
            if parts[0] == 'int' and parts[1] == 'styleable' and (parts[1], parts[2]) not in app:
                alt = ('styleable', parts[2].replace('_android_', '_'))
                if alt in app:
                    extra.setdefault((pkg, 'styleable'), {})[parts[2]] = app[alt]
    for pkg, ts in types.items():
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        body = ''
        for t in sorted(ts & have):
            fields = ''.join('        public static final int %s = %s;\n' % kv
                             for kv in sorted(extra.get((pkg, t), {}).items()))
            body += '    public static final class %s extends tj.itservice.banking.R.%s {%s}\n' % (
                t, t, '\n' + fields + '    ' if fields else '')
        open(os.path.join(d, 'R.java'), 'w').write(
            '/* Made by tools/prepare.py: R of library %s, ids as aapt gave them to the app. */\n'
            'package %s;\n\npublic final class R {\n%s}\n' % (pkg, pkg, body))
    print('prepare: aapt ok, %d library R classes' % len(types))


def test_config():
    d = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=tj.itservice.banking\n'
        % (os.path.join(T, 'app.ap_'), os.path.join(ROOT, 'src/main/AndroidManifest.xml')))


if __name__ == '__main__':
    sources()
    libs, _ = aars()
    aapt(libs)
    test_config()
