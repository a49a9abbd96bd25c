#!/usr/bin/env bash
# Tangle workflow for the NEW app's one big compile unit (run inside a checkout of this repository):
#   tangle.sh in      move the tangle (closure of the NEW app's files still in src/pending/java) into src/main/java
#                     (working copy only; the list goes to target/tangle/list.txt)
#   tangle.sh build   kotlinc then javac over src/main/java + stubs/java + R; errors in target/tangle/{kc,jc}.log;
#                     prints error counts; `tangle.sh errors [pattern]` lists errors per file (filtered by path pattern)
#   tangle.sh out     move every listed file that is still in src/main/java back to src/pending/java
#   tangle.sh commit "msg"   out + git add -A + commit + in  (commits stay green: the tangle is in pending)
# Always `out` before `git merge`, then `in` again. Never commit while `in`.
# Exclusions: $TOOLS/exclude.txt (append, with a reason). Extra roots: $TOOLS/roots.txt.
set -uo pipefail
TOOLS=$(cd "$(dirname "$0")" && pwd)
WT=$(git rev-parse --show-toplevel); cd "$WT"
T=target/tangle; mkdir -p $T
R=~/.m2/repository
case "${1:-}" in
in)
  [ -e $T/IN ] && { echo "already in (run out first)"; exit 1; }
  cd src/pending/java
  roots=$(find com/drabetro/zett app handlers viewmodel detail splash -name '*.java' -o -name '*.kt' 2>/dev/null)
  [ -f $TOOLS/roots.txt ] && roots="$roots $(grep -v '^#' $TOOLS/roots.txt | awk '{print $1}' | while read r; do [ -e "$r" ] && echo "$r"; done)"
  python3 $TOOLS/closure.py . $roots > "$WT/$T/all.txt"
  cd "$WT"; : > $T/moved.txt
  grep -v '^#' $TOOLS/exclude.txt | awk 'NF{print $1}' > $T/excl.txt
  python3 - "$T" <<'PY'
import sys
T=sys.argv[1]
ex=[l.strip() for l in open(T+'/excl.txt') if l.strip()]
out=[p for p in open(T+'/all.txt').read().split() if not any(p.startswith(e) for e in ex)]
open(T+'/list.txt','w').write('\n'.join(out)+'\n')
PY
  n=0; while read f; do [ -e "src/pending/java/$f" ] || continue; [ -e "src/main/java/$f" ] && { echo "both in main and pending, left alone: $f"; continue; }; mkdir -p "src/main/java/$(dirname "$f")"; mv "src/pending/java/$f" "src/main/java/$f"; echo "$f" >> $T/moved.txt; n=$((n+1)); done < $T/list.txt
  touch $T/IN; echo "moved $n files in";;
out)
  L=$T/moved.txt; [ -f $L ] || L=$T/list.txt
  n=0; while read f; do [ -e "src/main/java/$f" ] || continue; [ -e "src/pending/java/$f" ] && continue; mkdir -p "src/pending/java/$(dirname "$f")"; mv "src/main/java/$f" "src/pending/java/$f"; n=$((n+1)); done < $L
  rm -f $T/IN; find src/main/java -type d -empty -delete; mkdir -p src/main/java; echo "moved $n files out";;
build)
  [ -f $T/cp.txt ] && [ $T/cp.txt -nt pom.xml ] || mvn -o -q dependency:build-classpath -Dmdep.outputFile=$T/cp.txt >/dev/null
  [ -d target/generated-sources/r ] || mvn -o -q generate-sources >/dev/null
  KCP=$R/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.10/kotlin-compiler-embeddable-2.2.10.jar:$R/org/jetbrains/kotlin/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10.jar:$R/org/jetbrains/kotlin/kotlin-script-runtime/2.2.10/kotlin-script-runtime-2.2.10.jar:$R/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$R/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$R/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.10/kotlin-daemon-embeddable-2.2.10.jar:$(ls $R/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar | head -1):$R/org/jetbrains/annotations/13.0/annotations-13.0.jar
  CP=$(cat $T/cp.txt):target/classes
  rm -rf $T/kt $T/jv; mkdir -p $T/kt $T/jv
  java -Xmx2500m -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -Xnullability-annotations=@android.annotation:ignore -jvm-target 17 -no-stdlib -no-reflect \
    -Xplugin=$R/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.2.10/kotlin-parcelize-compiler-2.2.10.jar \
    -cp "$CP" -d $T/kt src/main/java stubs/java target/generated-sources/r > $T/kc.log 2>&1
  find src/main/java stubs/java target/generated-sources/r -name '*.java' > $T/srcs.txt
  javac -J-Xmx2500m -nowarn -Xmaxerrs 100000 -proc:none -d $T/jv -cp "$T/kt:$CP" @$T/srcs.txt > $T/jc.log 2>&1
  echo "kotlin errors: $(grep -c ': error:' $T/kc.log)  java errors: $(grep -c ': error:' $T/jc.log)  (java errors are inflated while kotlin has errors: no Kotlin classes are written then)";;
errors)
  pat=${2:-.}
  { grep ': error:' $T/kc.log | sed -E 's#^(src/main/java/|stubs/java/)#K #'; grep ': error:' $T/jc.log | sed -E 's#^(src/main/java/|stubs/java/)#J #'; } | grep -E "$pat" | awk '{split($2,a,":"); c[a[1]]++} END {for (f in c) print c[f]"\t"f}' | sort -rn;;
commit)
  "$0" out && git add -A && git commit -qm "$2"; "$0" in;;
*) sed -n 2,12p "$0";;
esac
