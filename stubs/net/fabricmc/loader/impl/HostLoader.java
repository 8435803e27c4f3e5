// Stand-in for Fabric Loader's Knot loader: the system class loader, defining class-folder classes through Mixin.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HostLoader extends ClassLoader {
  static {
    registerAsParallelCapable();
  }

  public HostLoader(ClassLoader parent) {
    super(parent);
  }

  @Override
  protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    synchronized (getClassLoadingLock(name)) {
      Class<?> loaded = findLoadedClass(name);
      if (loaded != null) return loaded;
      URL url = name.startsWith("net.fabricmc.loader.impl.") ? null : getParent().getResource(name.replace('.', '/') + ".class");
      // Jar classes load untransformed from the parent; Knot also applies Mixin to classes in
      // jars.
      if (url == null || !url.getProtocol().equals("file")) return super.loadClass(name, resolve);
      try (InputStream in = url.openStream()) {
        byte[] bytes = MixinHost.transform(name, in.readAllBytes());
        return defineClass(name, bytes, 0, bytes.length);
      } catch (IOException e) {
        throw new ClassNotFoundException(name, e);
      }
    }
  }
}
