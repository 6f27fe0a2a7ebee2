#!/usr/bin/env bash
# The Android part of the Maven build (antrun, generate-sources; $1 is java.home): unpacks the AARs
# that copy-dependencies put in target/aar (classes into target/classes), makes R and the resource
# APK that Robolectric reads with Debian's aapt, and compiles the stand-in native library.
set -e
cd target
res= packages=
for aar in aar/*/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name="x"/>; <item type="id" name="x"/> means the same
    sed -i 's/<id name=/<item type="id" name=/g' "$dir"/res/values*/*.xml 2>/dev/null || true
    res="$res -S $dir/res"
  fi
  packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
done
mkdir -p generated-sources/r native
aapt package -f -m --non-constant-id --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
  --extra-packages "${packages#:}" -J generated-sources/r -F resources.ap_
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" ../stubs/hello-jni.c -o native/libhello-jni.so
