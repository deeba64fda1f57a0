#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#   build-res.sh <project.basedir> <project.build.directory>
# Needs Debian packages: aapt, android-framework-res, unzip.
# Input : target/aar-files/main/*.aar|*.apklib and target/aar-files/test/*.aar
#         (copied there by maven-dependency-plugin:copy-dependencies).
# Output: target/aars/<name>/          unpacked AARs / apklib
#         target/classes/               classes.jar (+ libs/*.jar) of every main AAR, unzipped
#         target/test-classes/          classes.jar of every test-scope AAR, unzipped
#         target/generated-sources/r/   R.java for the app, the other R packages the code names and every library package
#         target/resources.ap_          compiled resources + assets (what Robolectric loads)
set -euo pipefail

BASE=$(cd "${1:-.}" && pwd)
T=${2:-$BASE/target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_APP_PACKAGES="com.sybelia.dogtrain com.sybelia com.quanenex.mouse2 com.hackooo.www.waveview com.cunoraz.gifview.library com.qq.e"

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "build-res.sh: '$tool' not found (apt-get install aapt unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "build-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$T/aars" "$T/test-aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/test-aars" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

# unzip a jar into a directory, leaving out its META-INF/
unjar() {
  if unzip -Z1 "$1" | grep -q '^META-INF/'; then
    unzip -qq -o "$1" -x 'META-INF/*' -d "$2"
  else
    unzip -qq -o "$1" -d "$2"
  fi
}

res_args=(-S "$BASE/src/main/res")
packages=()

# --- main-scope AARs / apklibs: unpack, classes onto the compile classpath, res + package collected
shopt -s nullglob
for f in "$T"/aar-files/main/*.aar "$T"/aar-files/main/*.apklib; do
  name=$(basename "$f"); name=${name%.*}
  d="$T/aars/$name"
  mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unjar "$d/classes.jar" "$T/classes"
  fi
  case "$f" in
    *.aar) for j in "$d"/libs/*.jar; do unjar "$j" "$T/classes"; done ;;
    # an apklib's libs/ holds an ancient android-support-v4.jar: never put it on the classpath.
    # Its src/ is compiled by Maven (build-helper add-source). android-all exposes the @hide
    # LinearLayout.hasDividerBeforeChildAt as protected, which the private helper of the same
    # name in IcsLinearLayout would "override" with weaker access -> javac error. Rename it.
    *.apklib) find "$d/src" -name IcsLinearLayout.java \
                -exec sed -i 's/\bhasDividerBeforeChildAt\b/vpiHasDividerBeforeChildAt/g' {} + ;;
  esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done

# --- test-scope AARs (androidx.test:monitor, espresso-idling-resource pulled in by Robolectric)
for f in "$T"/aar-files/test/*.aar; do
  name=$(basename "$f"); name=${name%.*}
  d="$T/test-aars/$name"
  mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unjar "$d/classes.jar" "$T/test-classes"
  fi
done

extra=$(printf '%s\n' "${packages[@]}" $EXTRA_APP_PACKAGES | sort -u | paste -sd: -)

cmd=(aapt package -f -m
  -M "$BASE/src/main/AndroidManifest.xml"
  "${res_args[@]}"
  -A "$BASE/src/main/assets"
  -I "$FRAMEWORK_RES"
  --auto-add-overlay
  --extra-packages "$extra"
  -J "$T/generated-sources/r"
  -F "$T/resources.ap_")
printf '%q ' "${cmd[@]}" > "$T/aapt-command.txt"; echo >> "$T/aapt-command.txt"
"${cmd[@]}"
