#!/usr/bin/env bash
# Android resource step of the Maven build (called from pom.xml with the build directory).
# 1. puts each unpacked AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into target/classes;
# 2. compiles AndroidManifest.xml and src/main/res with the AARs' res and assets through Debian's aapt into the R classes
#    (com.quanebex.app.R, com.vi.datasdk.R with the same ids, each library package's own R) and a resource apk;
# 3. writes the test_config.properties that points Robolectric at that apk (binary resource mode).
set -euo pipefail
T=${1:-target}
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aar"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f "$FRAMEWORK" ] || { echo "android-resources: $FRAMEWORK missing (apt-get install aapt android-framework-res)" >&2; exit 1; }

# 1. library classes (the AARs that the dependency plugin copied to aar-files)
for a in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
done
for d in "$T"/aar/*/; do
  stamp="$d.classes-unpacked"
  [ -f "$stamp" ] && continue
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  touch "$stamp"
done

# 2. resources: aapt 10 can't read two constructs that newer AARs use; rewrite them (once per AAR)
packages=(com.vi.datasdk)
resdirs=()
assets=()
for d in "$T"/aar/*/; do
  [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && assets+=(-A "$d/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -f "$d.res-fixed" ]; then
      find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i \
        -e 's|<attr name="android:lStar"/>|<attr name="lStarSlot" format="float"/>|' \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g'
      touch "$d.res-fixed"
    fi
    resdirs+=(-S "$d/res")
  fi
done
# stand-ins in stubs/ that carry resources of their own (a res folder and a manifest naming their package)
for m in stubs/*/AndroidManifest.xml; do
  [ -f "$m" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
  [ -d "$(dirname "$m")/res" ] && resdirs+=(-S "$(dirname "$m")/res")
done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.quanebex.app | sort -u | paste -sd: -)
stamp="$T/resources.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml src/main/assets stubs/*/res -newer "$stamp" 2>/dev/null | head -1)" ]; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  [ -d src/main/assets ] && assets+=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
  # the rewritten lStar attribute keeps its slot in androidx.core's ColorStateListItem; give it its real name too
  core="$T/generated-sources/r/androidx/core/R.java"
  if [ -f "$core" ] && ! grep -q ColorStateListItem_android_lStar "$core"; then
    sed -i 's|\(public static final int ColorStateListItem_lStarSlot=\([0-9]*\);\)|\1\n        public static final int ColorStateListItem_android_lStar=\2;|' "$core"
  fi
  touch "$stamp"
fi

# 3. Robolectric's pointer to the compiled resources
mkdir -p "$T/classes/com/android/tools"
root=$(pwd)
abs=$(cd "$T" && pwd)
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$abs/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.quanebex.app
PROPS
