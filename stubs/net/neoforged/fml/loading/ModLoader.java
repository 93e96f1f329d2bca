// Stand-in for NeoForge's loader; also Mixin's host service.
package net.neoforged.fml.loading;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

import net.bytebuddy.agent.ByteBuddyAgent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class ModLoader extends MixinServiceAbstract implements IGlobalPropertyService, IClassBytecodeProvider {
    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    /**
     * Unlike NeoForge's loader, this loads and constructs no mod classes; it only registers the
     * Mixin configs named in each neoforge.mods.toml on the classpath.
     */
    public static void load() throws IOException {
        MixinBootstrap.init();
        for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            try (Scanner toml = new Scanner(url.openStream())) {
                toml.findAll("(?m)^config\\s*=\\s*\"(.+)\"").forEach(config -> Mixins.addConfiguration(config.group(1)));
            }
        }
        IMixinTransformer mixin = ((ModLoader) MixinService.getService())
            .getInternal(IMixinTransformerFactory.class).createTransformer();
        // NeoForge applies mixins through its launcher's transformers; here a Java agent attached
        // at runtime rewrites net/minecraft/ classes as they load.
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain domain, byte[] bytes) {
                return name.startsWith("net/minecraft/") ? mixin.transformClassBytes(name, name.replace('/', '.'), bytes) : null;
            }
        });
    }

    public String getName() { return "ModLoader"; }
    public boolean isValid() { return true; }
    public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual("ModLoader"); }
    public InputStream getResourceAsStream(String name) { return this.getClass().getClassLoader().getResourceAsStream(name); }
    public ClassNode getClassNode(String name) throws IOException { return this.getClassNode(name, false, 0); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return this.getClassNode(name, runTransformers, 0); }

    public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream bytes = this.getResourceAsStream(name.replace('.', '/') + ".class")) {
            new ClassReader(bytes).accept(node, flags);
        }
        return node;
    }

    private record Key(String name) implements IPropertyKey { }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return this.getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { this.properties.put(key, value); }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) this.properties.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(this.properties.get(key), defaultValue); }
}
