// Android steps for Maven, run by gmavenplus in generate-sources:
// 1. resolve dependencies again as Gradle would (AARs typed as such, highest version wins) and
//    put each AAR's classes.jar on the class paths
// 2. data binding: strip <layout> files, write layout-info and the base binding classes
// 3. aapt2: compile library and app resources, link them into resources.ap_ and R.java
// 4. Robolectric's test_config.properties
import android.databinding.tool.*
import android.databinding.tool.store.LayoutInfoInput
import java.util.zip.ZipFile
import org.apache.maven.RepositoryUtils
import org.eclipse.aether.*
import org.eclipse.aether.artifact.*
import org.eclipse.aether.collection.*
import org.eclipse.aether.resolution.DependencyRequest
import org.eclipse.aether.util.graph.transformer.*

def base = project.basedir, out = new File(project.build.directory), db = new File(project.properties.db)
def pkgOf = { File m -> (m.text =~ /<manifest[^>]*\spackage="([^"]+)"/)[0][1] }
def manifest = new File(base, 'src/main/AndroidManifest.xml'), pkg = pkgOf(manifest)

// 1. POMs often name an AAR without <type>aar</type>: retype by the POM's <packaging>
def rs = new DefaultRepositorySystemSession(session.repositorySession), lrm = rs.localRepositoryManager
def aarType = new DefaultArtifactType('aar', 'aar', '', 'java', true, false)
def isAar = { a -> a.extension == 'aar' || a.extension == 'jar' && !a.classifier && new File(lrm.repository.basedir,
    lrm.getPathForLocalArtifact(new DefaultArtifact(a.groupId, a.artifactId, 'pom', a.version))).with { it.file && it.text =~ /<packaging>\s*aar/ } }.memoize()
def seen = Collections.newSetFromMap(new IdentityHashMap())
def retype
retype = { n -> if (seen.add(n)) { def a = n.artifact
    if (n.dependency && isAar(a)) n.artifact = new DefaultArtifact(a.groupId, a.artifactId, '', 'aar', a.version, aarType)
    n.children.each(retype) } }
def highest = [selectVersion: { c -> c.winner = c.items.max { it.node.version } }] as ConflictResolver.VersionSelector
rs.dependencyGraphTransformer = new ChainedDependencyGraphTransformer({ n, c -> retype(n); n } as DependencyGraphTransformer,
    new ConflictResolver(highest, new JavaScopeSelector(), new SimpleOptionalitySelector(), new JavaScopeDeriver()),
    new JavaDependencyContextRefiner())
def types = rs.artifactTypeRegistry
def managed = project.dependencyManagement.dependencies.collect { RepositoryUtils.toDependency(it, types) }
managed += managed.collect { def a = it.artifact; it.setArtifact(new DefaultArtifact(a.groupId, a.artifactId, 'aar', a.version)) }
def deps = project.dependencies.collect { def d = RepositoryUtils.toDependency(it, types)   // less the *:* exclusions
    d.setExclusions(d.exclusions.findAll { it.groupId + it.artifactId != '**' }) }
def system = session.container.lookup(RepositorySystem)
def root = system.resolveDependencies(rs, new DependencyRequest(new CollectRequest(deps, managed, project.remoteProjectRepositories), null)).root
def artifacts = new LinkedHashSet()
RepositoryUtils.toArtifacts(artifacts, root.children, [], null)
def aars = artifacts.findAll { it.type == 'aar' }.collect { a ->
  def dir = new File(out, "aars/$a.groupId/$a.artifactId-$a.version")
  if (!dir.exists()) {
    def tmp = new File("$dir~"); tmp.deleteDir()
    new ZipFile(a.file).withCloseable { z -> z.entries().findAll { !it.directory }.each { e ->
      new File(tmp, e.name).with { parentFile.mkdirs(); bytes = z.getInputStream(e).bytes } } }
    tmp.renameTo(dir)
  }
  a.file = new File(dir, 'classes.jar')
  dir
}
project.resolvedArtifacts = artifacts
project.artifacts = artifacts

// 2. data binding, as AGP's layout processing and DataBindingGenBaseClassesTask
def res = new File(db, 'res'), info = new File(db, 'layout-info'), gen = new File(out, 'generated-sources/android')
[db, gen].each { it.deleteDir() }
['dep', 'class-log', 'base-log'].each { new File(db, it).mkdirs() }; info.mkdirs()
aars.each { new File(it, 'data-binding').listFiles()?.each { f -> new File(db, "dep/$f.name").bytes = f.bytes } }
def writer = new DataBindingBuilder.GradleFileWriter(gen.path)
def layouts = new LayoutXmlProcessor(pkg, writer, { it } as LayoutXmlProcessor.OriginalFileLookup, true)
layouts.processResources(new LayoutXmlProcessor.ResourceInput(false, new File(base, 'src/main/res'), res), false, true)
layouts.writeLayoutInfoFiles(info)
def classLogs = aars.collect { new File(it, 'data-binding-base-class-log') }.findAll { it.directory }
new BaseDataBinder(new LayoutInfoInput(new LayoutInfoInput.Args([], [], info, classLogs, new File(db, 'class-log'),
    new File(db, 'base-log'), pkg, false, null, true, false, true)), { a, b -> pkg } as kotlin.jvm.functions.Function2).generateAll(writer)
// the processor runs only if some source carries a data binding annotation
new File(gen, pkg.replace('.', '/') + '/DataBindingTrigger.java').text =
    "package $pkg;\n@androidx.databinding.BindingBuildInfo\nclass DataBindingTrigger {}\n"

// 3. aapt2, from Debian's aapt package, against its framework-res.apk (API 29)
def run = { List cmd -> def p = new ProcessBuilder(cmd*.toString()).redirectErrorStream(true).start(); def text = p.text
  if (p.waitFor()) throw new IllegalStateException("${cmd.join(' ')}\n$text") }
def flats = aars.reverse().findAll { new File(it, 'res').directory }.collect { d ->   // dependencies first
  def zip = new File(d, 'res.zip'); if (!zip.file) run(['aapt2', 'compile', '--dir', "$d/res", '-o', zip]); zip }
def apk = new File(out, 'resources.ap_'), appFlat = new File(db, 'res.zip')
run(['aapt2', 'compile', '--dir', res, '-o', appFlat])
def link = ['aapt2', 'link', '-o', apk, '-I', '/usr/share/android-framework-res/framework-res.apk', '--manifest', manifest,
    '--java', gen, '--auto-add-overlay']
(flats + appFlat).each { link += ['-R', it] }
run(link)
// Each library's R extends the app's R (one copy of the ids: --extra-packages would write 2.7M lines for 76 packages)
def r = new File(gen, pkg.replace('.', '/') + '/R.java')
r.text = r.text.replace('public static final class', 'public static class')
def kinds = (r.text =~ /public static class (\w+)/).collect { it[1] }
(aars.collect { pkgOf(new File(it, 'AndroidManifest.xml')) } - pkg).unique().each { p ->
  new File(gen, p.replace('.', '/') + '/R.java').with { parentFile.mkdirs()
    text = "package $p;\npublic final class R {\n" + kinds.collect { "  public static class $it extends ${pkg}.R.$it {}\n" }.join() + '}\n' } }
project.addCompileSourceRoot(gen.path)
// stand-ins: the app's missing library, and the restaurant's API server for tests and the start run
project.addCompileSourceRoot("$base/stubs/ni")
project.addTestCompileSourceRoot("$base/stubs/api")

// 4. Robolectric reads this from the test class path
new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties').with { parentFile.mkdirs()
  text = "android_merged_manifest=$manifest\nandroid_resource_apk=$apk\nandroid_merged_assets=$base/src/main/assets\nandroid_custom_package=$pkg\n" }
