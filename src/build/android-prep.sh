#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Inputs, prepared by
# maven-dependency-plugin:copy-dependencies in initialize:
#   $OUT/aar-files/main/*.aar   AARs in compile scope
#   $OUT/aar-files/all/*.aar    AARs in every scope (test-only ones = all - main)
# Does:
#   1. unzips each AAR into $OUT/aar/<groupId>.<artifactId>-<version>/
#   2. unzips classes.jar + libs/*.jar of main AARs into $OUT/classes (compile + test class path),
#      of test-only AARs into $OUT/test-classes (test class path only)
#   3. links src/main/res + every main AAR's res/ with Debian's aapt against framework-res.apk:
#      R.java for the app package and every library package (--extra-packages), resources.ap_
#   4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail

BASE=${1:?basedir}
OUT=${2:?build directory}
EXTRA_PACKAGES=${3:-}
FW=/usr/share/android-framework-res/framework-res.apk

need_pkgs=()
command -v aapt >/dev/null || need_pkgs+=(aapt)
[ -f "$FW" ] || need_pkgs+=(android-framework-res)
command -v unzip >/dev/null || need_pkgs+=(unzip)
if [ ${#need_pkgs[@]} -gt 0 ]; then
  echo "android-prep: missing ${need_pkgs[*]}: apt-get install aapt android-framework-res unzip (.ci/run does)" >&2
  exit 1
fi

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
AAR_DIR=$OUT/aar
GEN=$OUT/generated-sources/aapt
APK_DIR=$OUT/android
TEST_RES=$OUT/generated-test-resources/android
rm -rf "$AAR_DIR" "$GEN" "$APK_DIR" "$TEST_RES"
mkdir -p "$AAR_DIR" "$GEN" "$APK_DIR" "$TEST_RES/com/android/tools" "$OUT/classes" "$OUT/test-classes"

res_args=()
packages=()
for aar in "$OUT"/aar-files/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$AAR_DIR/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$OUT/aar-files/main/$name.aar" ]; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # unzip exits 11 when the jar has no META-INF/ to exclude
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null \
      || { rc=$?; [ $rc -eq 11 ] || { echo "android-prep: unzip $jar failed ($rc)" >&2; exit $rc; }; }
  done
  [ "$dest" = "$OUT/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # a library needs its own R class at run time only if it declares resources (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for p in ${EXTRA_PACKAGES//[:,]/ }; do packages+=("$p"); done
extra=$(printf '%s\n' "${packages[@]}" | grep -v "^$APP_PACKAGE\$" | sort -u | paste -sd: -)

assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FW" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -J "$GEN" \
  --output-text-symbols "$APK_DIR" \
  --extra-packages "$extra" \
  -F "$APK_DIR/resources.ap_"
{ set +x; } 2>/dev/null

cat > "$TEST_RES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK_DIR/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-prep: $(ls "$OUT"/aar-files/all | wc -l) AARs, R for $APP_PACKAGE + ${extra//:/ }"
