#!/bin/bash
# aapt-package.sh BASEDIR BUILDDIR
# 0. copies src/main/java less .ci/not-compiling.txt to BUILDDIR/src-main (the build's source root)
# 1. unzips each AAR copied by maven-dependency-plugin (BUILDDIR/aar-files/{main,test}/*.aar)
#    to BUILDDIR/aars/{main,test}/NAME/
# 2. runs aapt v1 over the app's res/ plus every main AAR's res/: R.java for the app package and
#    every library package -> BUILDDIR/generated-sources/r, resource APK -> BUILDDIR/resources.ap_
# 3. writes Robolectric's com/android/tools/test_config.properties into BUILDDIR/test-classes
set -euo pipefail
B=$1; T=$2
# 0. the sources that compile: src/main/java less the files named in .ci/not-compiling.txt
rm -rf "$T/src-main"; mkdir -p "$T"; cp -r "$B/src/main/java" "$T/src-main"
if [ -f "$B/.ci/not-compiling.txt" ]; then
  { grep -v '^\s*$' "$B/.ci/not-compiling.txt" || true; } | sed 's#^src/main/java/##' | (cd "$T/src-main" && xargs -r rm -f --)
fi
MANIFEST=${AAPT_MANIFEST:-$B/src/main/AndroidManifest.xml}
RES=$B/src/main/res
ASSETS=$B/src/main/assets
FRAMEWORK=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
APK=$T/resources.ap_
for s in main test; do
  mkdir -p "$T/aars/$s"
  for a in "$T/aar-files/$s"/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aars/$s/$(basename "$a" .aar)
    [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    # aapt v1 fixes for values written by newer AGP: <id name=> (lifecycle 2.3, savedstate 1.1) is
    # not understood; a format= on an android: attr (constraintlayout 2.0.4) is a redefinition
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="#<item type="id" name="#g; s#</id>#</item>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      # forward references "@id/x" to an id declared later as "@+id/x" (material 1.4 layouts)
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
done
mkdir -p "$GEN" "$RES"
args=(-S "$RES")
pkgs=()
for m in $(find "$T/aars/main" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | sort); do
  d=$(dirname "$m")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
apkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$apkg" | sort -u | paste -sd: -)
assets=(); if [ -d "$ASSETS" ]; then assets=(-A "$ASSETS"); fi
echo "aapt: ${#pkgs[@]} library packages, $(( ${#args[@]} / 2 )) res dirs"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" -J "$GEN" -F "$APK" \
  --extra-packages "$extra" "${assets[@]}" "${args[@]}"
cfg=$T/test-classes/com/android/tools
mkdir -p "$cfg"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$APK"
  if [ -d "$ASSETS" ]; then echo "android_merged_assets=$ASSETS"; fi
  echo "android_custom_package=$apkg"
} > "$cfg/test_config.properties"
# 4. shrink: a library's R keeps only the symbols of its own R.txt, and no R keeps aapt's comments
#    (the full R classes are ~116 MB of source that javac and kotlinc would read on every build)
for m in $(find "$T/aars/main" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml); do
  d=$(dirname "$m"); p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  r=$GEN/${p//.//}/R.java
  [ -f "$r" ] && [ -f "$d/R.txt" ] && [ "$p" != "$apkg" ] || continue
  awk 'NR == FNR { keep[$2 " " $3] = 1; next }
       /^ *\/\*\*/ { c = 1 } c { if (/\*\//) c = 0; next }
       /^ *@Deprecated *$/ { next }
       /public static final class / { cls = $5 }
       /public static final int(\[\])? / { n = $5; sub(/=.*/, "", n); skip = !((cls " " n) in keep) }
       !skip { print } /;$/ { skip = 0 }' "$d/R.txt" "$r" > "$r.tmp" && mv "$r.tmp" "$r"
done
a=$GEN/${apkg//.//}/R.java
awk '/^ *\/\*\*/ { c = 1 } c { if (/\*\//) c = 0; next } { print }' "$a" > "$a.tmp" && mv "$a.tmp" "$a"
