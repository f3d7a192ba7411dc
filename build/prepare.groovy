// Runs in generate-sources (pom.xml, gmavenplus): unpacks the AARs, jetifies the ones built on the
// support library, runs Debian's aapt over the app's and the AARs' resources, writes the R and R2
// classes, ARouter's processor path and Robolectric's test_config.properties. See ../shared/BUILD.md.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor

def own = ['com.belbevik.sd', 'com.belbevik.core', 'com.belbevik.component_users', 'com.belbevik.component_login',
           'com.belbevik.component_live', 'com.belbevik.news']
def withR2 = ['com.belbevik.sd', 'com.belbevik.core', 'com.belbevik.component_users']
File base = project.basedir, target = new File(project.build.directory)
File gen = new File(target, 'generated-sources/r'), aars = new File(target, 'aar')
def run = { List cmd ->
    def p = cmd*.toString().execute(); def err = new StringBuilder(); p.consumeProcessErrorStream(err)
    p.inputStream.text
    if (p.waitFor() != 0) throw new IllegalStateException("${cmd[0]} failed: $err")
}
def jetifier = Processor.@Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, (String) null)
def jetify = { File from, File to ->
    if (!to.exists()) jetifier.transform2([new FileMapping(from, to)] as Set, true, true)
    to.exists() ? to : from
}

// AARs in classpath order: classes into the output folders, resources fixed up for aapt v1.
def resDirs = [], libSymbols = [:].withDefault { [] as LinkedHashSet }
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aars, "${a.groupId}-${a.artifactId}")
    if (!dir.exists()) {
        File aar = a.groupId.startsWith('androidx') || a.groupId.startsWith('com.google.android.material') ? a.file
                : jetify(a.file, new File(aars, "${a.artifactId}-jetified.aar"))
        dir.mkdirs()
        run(['unzip', '-qo', aar, '-d', dir])
        File res = new File(dir, 'res')
        if (res.exists()) res.eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            String s = f.text, t = f.parentFile.name.startsWith('values')
                    ? s.replaceAll(/<id name=/, '<item type="id" name=').replaceAll(/(<item type="id"[^>]*>)<\/id>/, '$1</item>')
                       .replaceAll(/(<attr name="android:[^"]*")\s+format="[^"]*"/, '$1')
                       .replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')
                    : s.replace('"@id/', '"@+id/')
            if (t != s) f.text = t
        }
    }
    File out = new File(a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
    out.mkdirs()
    ([new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles() ?: []).toList()).findAll { it.exists() }
            .each { run(['unzip', '-qo', it, '-x', 'META-INF/*', '-d', out]) }
    if (a.artifactId == 'wechat-sdk-android') {
        // Its classes say Java 7 but carry no stack map frames: as Java 6 classes the JVM verifies them.
        new File(out, 'com/tencent/mm').eachFileRecurse(groovy.io.FileType.FILES) { f ->
            byte[] b = f.bytes
            if (b[7] == 51) { b[7] = 50; f.bytes = b }
        }
    }
    if (a.scope == 'test') return
    if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res')
    File rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) {
        String pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        rtxt.eachLine { libSymbols[pkg] << it.split(' ')[0..2].join(' ') }
    }
}

// One aapt call: the app's resources first, then the AARs'.
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', new File(base, 'src/main/AndroidManifest.xml'),
           '-S', new File(base, 'src/main/res')]
resDirs.each { cmd += ['-S', it] }
File assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets]
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '--extra-packages', own.join(':'), '-J', gen,
        '--output-text-symbols', target, '-F', new File(target, 'resources.ap_')]
run(cmd)

// The AARs' own R classes, with the app's ids; R2 (constants for annotations) for the own packages that use it.
def ids = [:]
new File(target, 'R.txt').eachLine { String l -> def p = l.split(' ', 4); ids["${p[1]} ${p[2]}"] = p[0] + ' ' + p[3] }
libSymbols.each { pkg, symbols ->
    if (pkg in own) return
    def byType = symbols.groupBy { it.split(' ')[1] }
    def src = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    byType.each { type, list ->
        src << "  public static final class $type {\n"
        list.each { String s ->
            String name = s.split(' ')[2], v = ids["$type $name"]
            if (v == null) return
            def (jtype, value) = v.split(' ', 2)
            src << "    public static final $jtype $name = ${jtype == 'int[]' ? value.replace('{', 'new int[]{') : value};\n"
        }
        src << '  }\n'
    }
    File f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.text = src << '}\n'
}
withR2.each { pkg ->
    File r = new File(gen, pkg.replace('.', '/') + '/R.java')
    new File(r.parentFile, 'R2.java').text = r.text.replace('public final class R {', 'public final class R2 {')
}
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)
project.addTestCompileSourceRoot(new File(base, 'src/launch/java').path)

// ARouter's processor, jetified, with its own dependencies.
def processor = pluginArtifacts.findAll { it.groupId in ['com.alibaba', 'com.squareup', 'org.apache.commons'] }.collect {
    it.artifactId == 'arouter-compiler' ? jetify(it.file, new File(aars, 'arouter-compiler-jetified.jar')) : it.file
}
project.properties['arouter.processorpath'] = processor.join(File.pathSeparator)

File config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_resource_apk=${new File(target, 'resources.ap_').absolutePath}\n"
