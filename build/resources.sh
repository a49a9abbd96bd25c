#!/usr/bin/env bash
# Joins the AARs to the build: their classes.jar go into target/classes (test AARs into
# target/test-classes), their res/ and package names go to Debian's aapt, which writes R and target/zett.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r
packages=()
resdirs=()
# a jar's classes and its META-INF/*.kotlin_module (Kotlin finds top-level functions such as core-ktx's isVisible or
# coil's load through it), without its manifest and signatures
unjar() { unzip -q -o "$1" -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' 'META-INF/proguard/*' 'META-INF/*.version' -d "$2"; }
for aar in $T/aars/main/*.aar $T/aars/test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out=$T/aar-res/$name
  dest=$T/classes; case "$aar" in */test/*) dest=$T/test-classes;; esac
  if [ ! -e "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    [ -f "$out/classes.jar" ] && unjar "$out/classes.jar" "$dest"
    for j in "$out"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$dest"; done
    if [ -d "$out/res" ]; then
      # aapt 1 links against API 29: drop qualifiers it can't know, and spell ids the way it reads them
      find "$out/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$out/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$out/.done"
  else
    [ -f "$out/classes.jar" ] && [ ! -e "$dest/.$name" ] && unjar "$out/classes.jar" "$dest"
  fi
  touch "$dest/.$name"
  case "$aar" in */test/*) continue;; esac
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    resdirs+=(-S "$out/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
# the Baidu OCR UI module's R (com.baidu.ocr.ui.R), which its PaintView reads
packages+=(com.baidu.ocr.ui)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/zett.ap_ ${extra:+--extra-packages "$extra"}
