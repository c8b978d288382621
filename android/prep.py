# Prep step of android/pom.xml: merges the libraries' classes, fixes their resources for Debian's aapt,
# links them with the app's resources into R.java and resources.ap_, and makes the stub server's TLS files.
import glob, os, re, shutil, subprocess, zipfile

T = 'target/android'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def merge(jars, out):
    seen, services = set(), {}
    with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as dst:
        for jar in jars:
            with zipfile.ZipFile(jar) as src:
                for name in src.namelist():
                    if name.endswith('/') or re.match(r'META-INF/([^/]+\.(SF|RSA|DSA)|MANIFEST\.MF)$', name):
                        continue
                    if name.startswith('META-INF/services/'):
                        services[name] = services.get(name, b'') + src.read(name) + b'\n'
                    elif name not in seen:
                        seen.add(name)
                        dst.writestr(name, src.read(name))
        for name, data in services.items():
            dst.writestr(name, data)


def unpack(folder, work):
    jars, res, packages = [], [], []
    for dep in sorted(glob.glob(folder + '/*')):
        base = os.path.basename(dep)[:-4]
        if dep.endswith('.jar'):
            jars.append(dep)
            continue
        out = os.path.join(work, base)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(dep) as aar:
            aar.extractall(out)
        jars += [p for p in [out + '/classes.jar'] + glob.glob(out + '/libs/*.jar') if os.path.exists(p)]
        if glob.glob(out + '/res/*'):
            res.append(out + '/res')
            manifest = open(out + '/AndroidManifest.xml').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    return jars, res, packages


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen, lines = set(), []
        for attr in re.findall(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', re.sub(r'<!--.*?-->', '', m.group(2), flags=re.S), re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith('android:'):
                attr = re.sub(r'\s+format="[^"]*"', '', attr)
            lines.append(attr)
        return m.group(1) + '\n' + '\n'.join(lines) + '\n</declare-styleable>'
    return re.sub(r'(<declare-styleable\b[^>]*(?<!/)>)(.*?)</declare-styleable>', styleable, text, flags=re.S)


def fix_res(res):
    for path in glob.glob(res + '/values*/*.xml'):
        text = open(path, encoding='utf-8').read()
        fixed = fix_values(text)
        if fixed != text:
            open(path, 'w', encoding='utf-8').write(fixed)
    for path in glob.glob(res + '/layout*/*.xml'):
        text = open(path, encoding='utf-8').read()
        if '"@id/' in text:
            open(path, 'w', encoding='utf-8').write(text.replace('"@id/', '"@+id/'))


def tls():
    out = 'target/stub-tls'
    if os.path.exists(out + '/trust.p12'):
        return
    os.makedirs(out, exist_ok=True)
    hosts = [h for line in open('stubs/hosts') if not line.startswith('#') for h in line.split()[1:]]
    store = ['-storetype', 'PKCS12', '-storepass', 'changeit']
    subprocess.run(['keytool', '-genkeypair', '-alias', 'stub', '-keyalg', 'RSA', '-keysize', '2048',
                    '-validity', '3650', '-dname', 'CN=' + hosts[0], '-ext',
                    'SAN=' + ','.join('dns:' + h for h in hosts), '-keystore', out + '/server.p12',
                    '-keypass', 'changeit'] + store, check=True)
    subprocess.run(['keytool', '-exportcert', '-alias', 'stub', '-keystore', out + '/server.p12',
                    '-file', out + '/stub.cer'] + store, check=True)
    subprocess.run(['keytool', '-importcert', '-noprompt', '-alias', 'stub', '-file', out + '/stub.cer',
                    '-keystore', out + '/trust.p12'] + store, check=True)


def main():
    jars, res, packages = unpack(T + '/deps', T + '/aar')
    merge(jars, T + '/android-libs.jar')
    test_jars, _, _ = unpack(T + '/test-deps', T + '/test-aar')
    merge(test_jars, T + '/test-libs.jar')
    for r in res:
        fix_res(r)
    gen = 'target/generated-sources/r'
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', 'src/main/res'] + [a for r in res for a in ('-S', r)] + [
           '-I', FRAMEWORK, '-J', gen, '-F', T + '/resources.ap_',
           '--extra-packages', ':'.join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    if os.path.exists('stubs/hosts'):
        tls()


main()
